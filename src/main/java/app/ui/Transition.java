package app.ui;

/**
 * Describes transition styles.
 */
public enum Transition {
  /**
   * Performs a fade in/out transition based on alpha blending.
   */
  ALPHA,

  /**
   * Scales the item in and out of view.
   */
  SCALE,

  /**
   * Slides the item from below into view.
   */
  SLIDE_BOTTOM,

  /**
   * Slides the item from the left into view.
   */
  SLIDE_LEFT,

  /**
   * Slides the item from the right into view.
   */
  SLIDE_RIGHT
}
