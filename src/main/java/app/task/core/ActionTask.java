/*
 * Adapts listener callbacks into a TaskAction. doAction runs a plain callback or a
 * result-producing listener and stores a non-null result under this object's lock. reset clears
 * that result; ScheduledTask calls reset before each start and on cancel, so getResult reflects
 * only the latest run.
 */
package app.task.core;

public final class ActionTask implements TaskAction {
  public final ActionListener callback;
  public final ResultListener resultListener;
  public final Object argument;
  public Object result = null;

  public ActionTask(ActionListener callback) {
    this.callback = callback;
    this.resultListener = null;
    this.argument = null;
  }

  public static TaskAction build(ActionListener callback) {
    return new ActionTask(callback);
  }

  public static <Argument> TaskAction buildWithArgument(CallbackMarker callback,
      Argument argument) {
    return new ActionTask(callback, argument);
  }

  public static <Argument, Result> TaskAction buildWithArgumentAndResult(ArgumentMarker callback,
      Argument argument) {
    return new ActionTask(callback, argument);
  }

  public static <Result> TaskAction buildWithResult(ResultListener callback) {
    return new ActionTask(callback);
  }

  public ActionTask(ResultListener callback) {
    this.resultListener = callback;
    this.callback = null;
    this.argument = null;
  }

  public ActionTask(CallbackMarker callback, Object argument) {
    this.callback = null;
    this.resultListener = null;
    this.argument = argument;
  }

  public ActionTask(ArgumentMarker callback, Object argument) {
    this.callback = null;
    this.resultListener = null;
    this.argument = argument;
  }

  @Override
  public void doAction() {
    Object resultFromListener = null;
    // A plain callback takes precedence; the result listener runs only when no plain callback is
    // set.
    if (callback != null) {
      callback.onTaskDoAction();
    } else if (resultListener != null) {
      resultFromListener = resultListener.onTaskDoActionWithResult();
    }
    // A null result leaves any earlier result in place; only reset clears it.
    if (resultFromListener != null) {
      synchronized (this) {
        result = resultFromListener;
      }
    }
  }

  @Override
  public Object getResult() {
    return result;
  }

  @Override
  public synchronized void reset() {
    result = null;
  }
}
