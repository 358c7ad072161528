/*
 * Lists the page states; the title-bar factories register and show TITLE.
 */
package app.ui.titlebar

enum class PageState { TITLE, LOADING, CONTENT, ERROR, EMPTY }
