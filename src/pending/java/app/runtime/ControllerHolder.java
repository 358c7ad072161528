package app.runtime;

/**
 * An interface that allows access to a class storing a controller
 */

public interface ControllerHolder {
    /** Sets the controller to this holder **/
    void setController(Host controller);

    /** Returns the stored controller **/
    Host getController();
}
