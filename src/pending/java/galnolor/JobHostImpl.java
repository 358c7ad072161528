/*
 * Holds jobs, dependency nodes and tasks under one lock, binds them all to one shared JobContext,
 * and decides which tasks to start from the active states of the items they depend on. Before
 * start, addJob and addTask only record items. start sets running and hands restart to the
 * executor, which rebinds everything and then runs evaluateJobs and runTasks. After start, each
 * add, refresh or removeTask repeats that pair: evaluateJobs settles the ready flags of dependency
 * nodes and persistent tasks in passes, and runTasks offers at most one inactive task per id and
 * per non-empty group to startReadyTasks.
 */
package galnolor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import executor.TaskExecutor;

import job.Job;

import dependency.DependencyNode;

import task.JobHostListener;
import task.Task;
import task.TaskType;

public final class JobHostImpl<JobHostParametersType extends JobHostParameters> implements JobHost<JobHostParametersType>, JobHostListener<JobHostParametersType>
{
	/**
	 * Dependency nodes are bound by reinitAll, always queued in evaluateJobs, and report their
	 * isActive through collectDependableStates.
	 */
	public final List<DependencyNode<JobHostParametersType>> dependables = new ArrayList<>();

	public final List<Task<JobHostParametersType>> tasks = new ArrayList<>();

	/**
	 * Passed to every bind call; its listener is this object, and its executor runs restart,
	 * startJob, scheduleTask and refreshLocked.
	 */
	public final JobContext<JobHostParametersType> host;

	public final List<Job<JobHostParametersType>> jobs = new ArrayList<>();

	/**
	 * Guards jobs, tasks and running; blocks nest, as when removeTask calls evaluateJobs and
	 * runTasks while holding it, which works because Java monitors are reentrant.
	 */
	public final Object lock = new Object();

	/**
	 * Set true by start; while false, adds only record items, and restart, refreshLocked and
	 * removeTask return early.
	 */
	public volatile boolean running = false;

	public JobHostImpl(final TaskExecutor iTaskExecutor, final JobHostParametersType iCookie) 
	{
		this.host = new JobContext<>(iTaskExecutor, iCookie, this);
	}

	public static <JobHostParametersType extends JobHostParameters>JobHost<JobHostParametersType> create(final TaskExecutor iTaskExecutor, final JobHostParametersType iJobHostParameters)
	{
		return new JobHostImpl<JobHostParametersType>(iTaskExecutor, iJobHostParameters);
	}

	/**
	 * Rebinds each job, then each dependency node, then each task to host; restart calls it so
	 * items recorded before start get bound.
	 */
	public final void reinitAll()
	{
		synchronized (this.lock)
		{
			for (final Job<JobHostParametersType> job : this.jobs)
			{
				job.bind(this.host);
			}
			for (final DependencyNode<JobHostParametersType> dependable : this.dependables)
			{
				dependable.bind(this.host);
			}
			for (final Task<JobHostParametersType> task : this.tasks)
			{
				task.bind(this.host);
			}
		}
	}

	/**
	 * A dependency fails only when some map holds FALSE for its id; an id absent from all three
	 * maps counts as met, so an empty list gives true. Example: deps [a], jobStates {a=true},
	 * taskStates {a=false} returns false at the task check.
	 */
	public final boolean allDependenciesMet(final List<String> iDependencies, final Map<String, Boolean> jobStates, final Map<String, Boolean> taskStates,	final Map<String, Boolean> dependableStates) 
	{
		for (final String dep : iDependencies) 
		{
			final Boolean js = jobStates.get(dep);
			if (js != null && !js.booleanValue())
			{
				return false;
			}
			final Boolean ts = taskStates.get(dep);
			if (ts != null && !ts.booleanValue())
			{
				return false;
			}
			final Boolean ds = dependableStates.get(dep);
			if (ds != null && !ds.booleanValue())
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public void start()
	{
		synchronized (this.lock)
		{
			// A second start returns here, so restart is queued at most once.
			if (this.running)
			{
				return;
			}
			this.running = true;
		}
		this.host.executor.execute(() -> this.restart());
	}

	private void restart()
	{
		synchronized (this.lock)
		{
			if (!this.running)
			{
				return;
			}
		}

		// Binding comes before evaluation so that items recorded before start already see host
		// when they are evaluated and started.
		reinitAll();
		evaluateJobs();
		runTasks();
	}

	private void refreshLocked()
	{
		synchronized (this.lock)
		{
			if (!this.running)
			{
				return;
			}
		}

		evaluateJobs();
		runTasks();
	}

	private void scheduleTask(final Task<JobHostParametersType> iTask) 
	{
		synchronized (this.lock)
		{
			// The task is registered even when not running; reinitAll binds it later.
			registerTask(iTask);

			if (!this.running)
			{
				return;
			}

			iTask.bind(this.host);
		}

		evaluateJobs();
		runTasks();
	}

	private void startJob(final Job<JobHostParametersType> iJob)
	{
		synchronized (this.lock)
		{
			// Replaces any earlier job with the same id, so ids stay unique in jobs.
			removeJobsById(iJob.getId());
			this.jobs.add(iJob);
			if (!this.running)
			{
				return;
			}

			iJob.bind(this.host);
		}

		evaluateJobs();
		runTasks();
	}

	@Override
	public void addJob(final Job<JobHostParametersType> iJob)
	{
		synchronized (this.lock)
		{
			if (!this.running)
			{
				// Before start the job is only recorded, with the same id replacement as startJob;
				// binding waits for reinitAll.
				removeJobsById(iJob.getId());
				this.jobs.add(iJob);
				return;

			}
		}

		this.host.executor.execute(() -> startJob(iJob));
	}

	@Override
	public void removeTask(final Task<JobHostParametersType> task)
	{
		synchronized (this.lock)
		{
			if (!this.running)
			{
				return;
			}
			// Only OneShot tasks leave the list; a Persistent task stays and can be started again
			// by runTasks.
			if (task.getType() == TaskType.OneShot)
			{
				this.tasks.remove(task);
			}
			evaluateJobs();
			runTasks();
		}
	}

	@Override
	public boolean isTaskReady(final Task<JobHostParametersType> task)
	{
		synchronized (this.lock)
		{
			return allDependenciesMet(task.getDependencies(), collectJobStates(), collectTaskStates(), collectDependableStates());
		}
	}

	/**
	 * Caps the passes in evaluateJobs; a dependency cycle, or an id that never gets an active
	 * value, keeps items pending, and the loop ends after 100 passes.
	 */
	private static final int MAX_ITERATIONS = 100;

	public final void evaluateJobs()
	{
		synchronized (this.lock)
		{
			final Map<String, Boolean> states = new HashMap<>();
			final Map<String, Boolean> active = new HashMap<>();

			final List<Dependable<JobHostParametersType>> pending = new ArrayList<>();
			seedStates(states, active, pending);

			// Example: node N depends on persistent task T; N is queued first, so pass 1 skips N
			// (T has a state but no active value yet) and resolves T, recording its isActive, and
			// pass 2 then resolves N.
			for (int i = 0; pending.size() > 0 && i < MAX_ITERATIONS; i++)
			{
				final List<Dependable<JobHostParametersType>> resolved = resolveReadyJobs(states, active, pending);
				pending.removeAll(resolved);
			}
		}
	}
	
	/**
	 * Every known id gets state TRUE. Jobs are marked ready and get their active value at once,
	 * one-shot tasks get active FALSE, and dependency nodes and persistent tasks are queued for
	 * resolveReadyJobs. Tasks of any other type get a state but neither an active value nor a
	 * queue slot.
	 */
	public final void seedStates(final Map<String, Boolean> iStates, final Map<String, Boolean> iActive, final List<Dependable<JobHostParametersType>> iPending)
	{
		for (final Job<JobHostParametersType> j : this.jobs)
		{
			j.setReady(true);
			iStates.put(j.getId(), Boolean.TRUE);
			iActive.put(j.getId(), Boolean.valueOf(j.isActive()));
		}
		for (final DependencyNode<JobHostParametersType> d : this.dependables)
		{
			iStates.put(d.getId(), Boolean.TRUE);
			iPending.add(d);
		}
		for (final Task<JobHostParametersType> t : this.tasks)
		{
			iStates.put(t.getId(), Boolean.TRUE);
			if (t.getType() == TaskType.OneShot)
			{
				iActive.put(t.getId(), Boolean.FALSE);
			}
			else
			{
				if (t.getType() == TaskType.Persistent)
				{
					iPending.add(t);
				}
			}
		}
	}

	public final List<Dependable<JobHostParametersType>> resolveReadyJobs(final Map<String, Boolean> iStates,	final Map<String, Boolean> iActive, final List<Dependable<JobHostParametersType>> iPending) 
	{
		final List<Dependable<JobHostParametersType>> satisfied = new ArrayList<>();
		nextDependable:
		for (final Dependable<JobHostParametersType> dependable : iPending)
		{
			boolean ready = true;
			final List<String> dependencies = dependable.getDependencies();
			for (final String dep : dependencies)
			{
				// Only ids present in iStates are considered; a dependency on an id unknown to
				// this host is ignored.
				if ((iStates.containsKey(dep)) && (!iActive.containsKey(dep)))
				{
					// a dependency without a known state yet: leave this one pending
					continue nextDependable;
				}
				else if ((iStates.containsKey(dep)) && (Boolean.FALSE.equals(iActive.get(dep))))
				{
					// An inactive dependency still lets this item resolve in this pass, but with
					// ready set to false.
					ready = false;
				}
			}
			dependable.setReady(ready);
			// Recording this item's own active value lets items that depend on it resolve in the
			// next pass.
			iActive.put(dependable.getId(), Boolean.valueOf(dependable.isActive()));
			satisfied.add(dependable);
		}
		return satisfied;
	}
	
	@Override
	public void refresh() 
	{
		// Unlike restart, refreshLocked does not rebind, and before start it does nothing.
		this.host.executor.execute(() -> refreshLocked());
	}

	public final void runTasks()
	{
		synchronized (this.lock)
		{
			final Map<String, Boolean> activeIds = new HashMap<>();
			final Map<String, Boolean> activeNames = new HashMap<>();
			final List<Task<JobHostParametersType>> candidates = new ArrayList<>();

			for (final Task<JobHostParametersType> t : this.tasks)
			{
				// Active tasks are skipped and reserve neither their id nor their group.
				if (!t.isActive())
				{
					final String id = t.getId();
					final String name = t.getGroup();
					// Only the first inactive task per id and per group becomes a candidate; for
					// example, with inactive tasks x then y in group g, only x does. An empty
					// group reserves nothing, so ungrouped tasks are limited only by id.
					if ((!activeIds.containsKey(id)) && (!activeNames.containsKey(name)))
					{
						candidates.add(t);
						activeIds.put(id, Boolean.TRUE);
						if (!name.isEmpty())
						{
							activeNames.put(name, Boolean.TRUE);
						}
					}
				}
			}
			startReadyTasks(candidates);
		}
	}

	public final Map<String, Boolean> collectDependableStates()
	{
		final Map<String, Boolean> map = new HashMap<>();
		for (final Dependable<JobHostParametersType> dependable : this.dependables)
		{
			map.put(dependable.getId(), dependable.isActive());
		}
		return map;
	}

	/**
	 * Persistent tasks report isActive, while one-shot tasks always report FALSE, so a task that
	 * depends on a one-shot id waits until removeTask drops it; tasks of other types are left out
	 * and never block.
	 */
	public final Map<String, Boolean> collectTaskStates() 
	{
		final Map<String, Boolean> map = new HashMap<>();
		for (final Task<JobHostParametersType> task : this.tasks)
		{
			if (task.getType() == TaskType.Persistent)
			{
				map.put(task.getId(), task.isActive());
			}
			else
			{
				if (task.getType() == TaskType.OneShot)
				{
					map.put(task.getId(), Boolean.FALSE);
				}
			}
		}
		return map;
	}

	public final Map<String, Boolean> collectJobStates()
	{
		final Map<String, Boolean> map = new HashMap<>();
		for (final Job<JobHostParametersType> job : this.jobs)
		{
			map.put(job.getId(), Boolean.valueOf(job.isActive()));
		}
		return map;
	}

	public final void registerTask(final Task<JobHostParametersType> iTask) 
	{
		switch (iTask.getType())
		{
		// Persistent falls through into the OneShot case: it first drops any task with the same id
		// and is then added. OneShot tasks are added even when the id repeats, and tasks of other
		// types are not added.
		case Persistent:
			removeTasksById(iTask.getId());
		case OneShot:
			this.tasks.add(iTask);
		}
	}

	public final void startReadyTasks(final List<Task<JobHostParametersType>> iCandidates) 
	{
		// The states are taken once before the loop, so starting a task here does not change the
		// readiness seen by later candidates in the same call.
		final Map<String, Boolean> jobStates = collectJobStates();
		final Map<String, Boolean> taskStates = collectTaskStates();
		final Map<String, Boolean> dependableStates = collectDependableStates();
		for (final Task<JobHostParametersType> task : iCandidates)
		{
			if (!allDependenciesMet(task.getDependencies(), jobStates, taskStates, dependableStates))
			{
				continue;
			}

			// A finished task is reset instead of started, so it can start only on a later
			// runTasks call.
			if (task.isFinished())
			{
				task.reset();
				continue;
			}
			if (!task.canStart())
			{
				continue;
			}
			task.start();
		}
	}

	public final void removeTasksById(final String iId) 
	{
		// Walks backward so that removing index i does not shift the entries still to be checked.
		for (int i = this.tasks.size() - 1; i >= 0; i--)
		{
			if (iId.equals(this.tasks.get(i).getId()))
			{
				this.tasks.remove(i);
			}
		}
	}

	public final void removeJobsById(final String iId) 
	{
		for (int i = this.jobs.size() - 1; i >= 0; i--)
		{
			if (iId.equals(this.jobs.get(i).getId()))
			{
				this.jobs.remove(i);
			}
		}
	}
	
	@Override
	public void addTask(final Task<JobHostParametersType> iTask) 
	{
		synchronized (this.lock)
		{
			if (!this.running)
			{
				registerTask(iTask);
				return;
			}
		}
		// After start, registration, binding and re-evaluation run on the executor.
		this.host.executor.execute(() -> scheduleTask(iTask));
	}
}
