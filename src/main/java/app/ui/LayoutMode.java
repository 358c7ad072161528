package app.ui;

/**
 * Describes supported layout arrangements.
 */
public enum LayoutMode {
  /**
   * Items are stacked vertically.
   */
  VERTICAL,

  /**
   * Items are placed side-by-side horizontally.
   */
  HORIZONTAL,

  /**
   * Items are positioned in a two-dimensional grid.
   */
  GRID
}
