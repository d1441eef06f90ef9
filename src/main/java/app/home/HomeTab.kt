package app.home

/** The sub-tabs of the home main tab, in pager order. */
enum class HomeTab { Speech, Course }
