package data

/** Holds data that a list update hands back unchanged. */
interface DataHolder
