package repository

/** Data source a list item of the membership module reads from. */
interface BaseRepository
