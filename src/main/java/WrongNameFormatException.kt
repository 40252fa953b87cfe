/**
 * Thrown by parseName when a file name lacks exactly three parts.
 */
class WrongNameFormatException : Exception()
