/*
 * Lists job lifecycle actions, with Go and Resume pairs for each wait.
 */
package app.job;

public enum JobAction {
	Start,
	Complete,
	GoDelay,
	ResumeDelay,
	GoAsync,
	ResumeAsync,
	ResumeAsyncTimeOut,
	GoWaitForDependencies,
	ResumeWaitForDependencies,
	TimedOut
}
