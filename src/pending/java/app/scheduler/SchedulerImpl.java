/*
 * Schedules three kinds of work for a host: dependencies (ClassResolver), jobs and probe groups,
 * each in its own list guarded by one lock and a started flag. Before start, the queue methods
 * only store items; after start they post work to the host's primary thread, which adds the item,
 * initializes it with the shared context, then runs resolveDependencies and scheduleJobs.
 * resolveDependencies sends update calls to dependencies and persistent jobs in passes, as their
 * dependencies report results. scheduleJobs then starts or resumes at most one incomplete job per
 * id and per non-empty order id, provided no dependency state is false. Job completion reruns both
 * steps.
 */
package app.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import guard.GroupGuard;

import host.TaskManager;

import app.job.Job;
import app.job.JobScheduler;
import app.job.JobType;

import probe.ProbeRunner;

import resolver.ClassResolver;

/**
 * Default SchedulerImpl implementation that orchestrates task execution on a host application.
 */
public final class SchedulerImpl implements Scheduler, JobScheduler {
  /**
   * Raw lists holding ProbeRunner, Job and ClassResolver instances respectively; each loop casts
   * the list to its element type.
   */
  public final List groups = new ArrayList();
  public final List jobs = new ArrayList();
  public final List dependencies = new ArrayList();
  /**
   * Single monitor for all three lists and the started flag; methods posted to the primary thread
   * take it again, since they run later on another thread.
   */
  public final Object lock = new Object();
  public final SchedulerContext context;
  /**
   * Set by start and cleared by shutdown; while false, queued items are only stored and their
   * initialization waits for startScheduler.
   */
  public volatile boolean started = false;

  public SchedulerImpl(final TaskManager host, final HostParameters parameters) {
    // The context carries this instance as its listener, and the same context object is handed to
    // every initialize call.
    this.context = new SchedulerContext(host, parameters, this);
  }

  public static <JobHostParametersType extends HostParameters> Scheduler build(final TaskManager host,
      final JobHostParametersType parameters) {
    return new SchedulerImpl(host, parameters);
  }

  public static void runAddGroup(final SchedulerImpl scheduler, final ProbeRunner runner) {
    scheduler.addGroup(runner);
  }

  @Override
  public void cancelJobById(final String jobId) {
    // Cancellation is deferred to the primary thread; if the scheduler is not started when it
    // runs, cancelMatchingJobs does nothing.
    context.host.runOnPrimaryThread(() -> cancelMatchingJobs(jobId));
  }

  @Override
  public boolean isDependenciesMet(final Job job) {
    // Builds fresh snapshots of the dependency, job and group states under the lock for this
    // single check.
    synchronized (lock) {
      return areDependenciesSatisfied(job.getDependencies(), collectDependencyStates(),
          collectJobStates(), collectGroupStates());
    }
  }

  @Override
  public void onJobCompleted(final Job job) {
    synchronized (lock) {
      if (!started) {
        return;
      }

      // Only one-shot jobs leave the list on completion; persistent jobs stay and keep reporting
      // isCompleted through collectJobStates.
      if (job.getType() == JobType.OneShot) {
        jobs.remove(job);
      }

      resolveDependencies();
      scheduleJobs();
    }
  }

  @Override
  public void queue(final Task task) {
    // Tasks that are neither a ClassResolver nor a Job are ignored; probe groups arrive through
    // queueGroup instead.
    if (task instanceof ClassResolver dependency) {
      queueDependency(dependency);
    } else if (task instanceof Job job) {
      queueJob(job);
    }
  }

  @Override
  public void queueDependency(final ClassResolver dependency) {
    synchronized (lock) {
      // Before start, a dependency replaces any stored one with the same id and is not
      // initialized; initializeAll does that when startScheduler runs.
      if (!started) {
        removeDependenciesWithId(dependency.getId());
        dependencies.add(dependency);
        return;
      }
    }

    // The lock is released before posting, so addDependency re-checks started on the primary
    // thread.
    context.host.runOnPrimaryThread(() -> addDependency(dependency));
  }

  @Override
  public void queueGroup(final ProbeRunner group) {
    synchronized (lock) {
      if (!started) {
        dropGroup(group.getId());
        groups.add(group);
        return;
      }
    }

    context.host.runOnPrimaryThread(new GroupRunner(this, group));
  }

  @Override
  public void queueJob(final Job job) {
    synchronized (lock) {
      // Before start, addJob only stores the job: one-shot jobs are appended even if their id
      // repeats, while persistent jobs replace earlier ones.
      if (!started) {
        addJob(job);
        return;
      }
    }

    context.host.runOnPrimaryThread(() -> addJobAndRefresh(job));
  }

  @Override
  public void shutdown() {
    synchronized (lock) {
      // Cleared first, so primary-thread tasks that run after shutdown see the scheduler as
      // stopped and return early.
      started = false;
      for (final Job j : (List<Job>) this.jobs) {
        j.cancel();
      }
      jobs.clear();

      // Any registered group fails here with a NullPointerException.
      final Iterator groupIterator = this.groups.iterator();
      if (groupIterator.hasNext()) {
        GroupGuard.check(groupIterator.next());
        throw null;
      }
      groups.clear();

      for (final ClassResolver d : (List<ClassResolver>) this.dependencies) {
        d.cancel();
      }
      dependencies.clear();
    }
  }

  @Override
  public void start() {
    synchronized (lock) {
      if (started) {
        return;
      }

      started = true;
    }

    // startScheduler checks started again, so a shutdown that happens before the posted task runs
    // turns it into a no-op.
    context.host.runOnPrimaryThread(() -> startScheduler());
  }

  @Override
  public void update() {
    context.host.runOnPrimaryThread(() -> refreshJobs());
  }

  public final void dropGroup(final String GroupId) {
    // Any registered group fails here with a NullPointerException.
    final var i = this.groups.size() - 1;
    if (i >= 0) {
      GroupGuard.check(this.groups.get(i));
      throw null;
    }
  }

  /**
   * Maps each dependency id to its completion; if ids repeated, the last one in the list would
   * win, but the add paths remove same-id entries first.
   */
  public final Map collectDependencyStates() {
    final var states = new HashMap();
    for (final ClassResolver d : (List<ClassResolver>) this.dependencies) {
      states.put(d.getId(), d.isCompleted());
    }

    return states;
  }

  /**
   * Exact id matches are cancelled; one-shot jobs are removed after the loop so the list is not
   * modified while it is being iterated, while persistent jobs are re-initialized and stay queued.
   */
  public final void cancelMatchingJobs(final String jobId) {
    synchronized (lock) {
      if (!started) {
        return;
      }

      final List toRemove = new ArrayList();
      for (final Job j : (List<Job>) this.jobs) {
        if (!j.getId().equals(jobId)) {
          continue;
        }

        j.cancel();
        if (j.getType() == JobType.OneShot) {
          toRemove.add(j);
        } else if (j.getType() == JobType.Persistent) {
          j.initialize(context);
        }
      }

      jobs.removeAll(toRemove);
    }
  }

  /**
   * One set of state snapshots is used for the whole batch, so starting a job here does not change
   * the readiness of the others until the next pass. Jobs waiting for dependencies are resumed,
   * pending jobs are started, and jobs in any other state are left alone.
   */
  public final void startReadyJobs(final List pending) {
    final var dependencyStates = this.collectDependencyStates();
    final var jobStates = this.collectJobStates();
    final var groupStates = this.collectGroupStates();
    for (final Job j : (List<Job>) pending) {
      if (areDependenciesSatisfied(j.getDependencies(), dependencyStates, jobStates, groupStates)) {
        if (j.isWaitingForDependencies()) {
          j.resumeFromWaitForDependencies();
        } else if (j.isPending()) {
          j.start();
        }
      }
    }
  }

  /**
   * Runs on the primary thread; initialization happens under the lock only once started, then
   * resolveDependencies and scheduleJobs take the lock themselves.
   */
  public final void addDependency(final ClassResolver dependency) {
    synchronized (lock) {
      removeDependenciesWithId(dependency.getId());
      dependencies.add(dependency);
      if (!started) {
        return;
      }

      dependency.initialize(context);
    }

    resolveDependencies();
    scheduleJobs();
  }

  public final void addGroup(final ProbeRunner group) {
    synchronized (lock) {
      dropGroup(group.getId());
      groups.add(group);
      if (!started) {
        return;
      }

      group.initialize(context);
    }

    resolveDependencies();
    scheduleJobs();
  }

  public final void addJob(final Job job) {
    // Job types other than the two handled here fall through the switch and are never stored.
    switch (job.getType()) {
    case OneShot:
      this.jobs.add(job);
      break;
    case Persistent:
      // Keeps persistent ids unique: queuing persistent jobs with id "sync" twice leaves only the
      // second in the list.
      this.removeJobsWithId(job.getId());
      this.jobs.add(job);
      break;
    }
  }

  /**
   * An id blocks only if some map holds false for it; ids missing from every map count as met.
   * With deps {a: true}, jobs {b: false}, ["a", "c"] gives true and ["b"] gives false.
   */
  public final boolean areDependenciesSatisfied(final List dependencyIds, final Map deps,
      final Map jobs, final Map groups) {
    for (final var dependencyId : dependencyIds) {
      Boolean state = (Boolean) deps.get(dependencyId);
      if ((state != null) && !state) {
        return false;
      }

      state = (Boolean) jobs.get(dependencyId);
      if ((state != null) && !state) {
        return false;
      }

      state = (Boolean) groups.get(dependencyId);
      if ((state != null) && !state) {
        return false;
      }
    }

    return true;
  }

  /**
   * Initializes in a fixed order: dependencies first, then groups, then jobs, all under the lock.
   */
  public final void initializeAll() {
    synchronized (lock) {
      for (final ClassResolver d : (List<ClassResolver>) this.dependencies) {
        d.initialize(context);
      }

      // Any registered group fails here with a NullPointerException.
      final Iterator groupIterator = this.groups.iterator();
      if (groupIterator.hasNext()) {
        GroupGuard.check(groupIterator.next());
        throw null;
      }

      for (final Job j : (List<Job>) this.jobs) {
        j.initialize(context);
      }
    }
  }

  public final void removeJobsWithId(final String jobId) {
    // Walks backwards so that removing by index does not skip the element that shifts into the
    // freed slot.
    for (var i = jobs.size() - 1; i >= 0; --i) {
      if (!jobId.equals(((Job) this.jobs.get(i)).getId())) {
        continue;
      }

      jobs.remove(i);
    }
  }

  public final Map collectGroupStates() {
    final var states = new HashMap();
    // Any registered group fails here with a NullPointerException.
    final Iterator groupIterator = this.groups.iterator();
    if (groupIterator.hasNext()) {
      GroupGuard.check(groupIterator.next());
      throw null;
    }

    return states;
  }

  /**
   * Posted by start: initialize everything, propagate dependency results, then launch the jobs
   * that are ready.
   */
  public final void startScheduler() {
    synchronized (lock) {
      if (!started) {
        return;
      }
    }

    this.initializeAll();
    this.resolveDependencies();
    this.scheduleJobs();
  }

  public final void removeDependenciesWithId(final String dependencyId) {
    for (var i = dependencies.size() - 1; i >= 0; --i) {
      if (!dependencyId.equals(((ClassResolver) this.dependencies.get(i)).getId())) {
        continue;
      }

      dependencies.remove(i);
    }
  }

  /**
   * Every dependency gets update(true) and has its id marked as known in dependencyStates, with
   * its completion recorded in jobStates. Every job id is also marked known; one-shot jobs count
   * as incomplete, and persistent jobs get no result yet, so they are collected for staged
   * updates.
   */
  public final void updateDependencies(final Map dependencyStates, final Map jobStates,
      final List toUpdate) {
    for (final ClassResolver d : (List<ClassResolver>) this.dependencies) {
      d.update(true);
      dependencyStates.put(d.getId(), true);
      jobStates.put(d.getId(), d.isCompleted());
    }

    // Any registered group fails here with a NullPointerException.
    final Iterator groupIterator = this.groups.iterator();
    if (groupIterator.hasNext()) {
      GroupGuard.check(groupIterator.next());
      throw null;
    }

    for (final Job j : (List<Job>) this.jobs) {
      dependencyStates.put(j.getId(), true);
      if (j.getType() == JobType.OneShot) {
        jobStates.put(j.getId(), false);
      } else if (j.getType() == JobType.Persistent) {
        toUpdate.add(j);
      }
    }
  }

  public final void refreshJobs() {
    synchronized (lock) {
      if (!started) {
        return;
      }
    }

    this.resolveDependencies();
    this.scheduleJobs();
  }

  /**
   * Picks the first incomplete job for each id and each non-empty order id. For jobs A(id x, order
   * q), B(id y, order q) and C(id z, order ""), only A and C are pending; B waits until A
   * completes.
   */
  public final void scheduleJobs() {
    synchronized (lock) {
      final var queuedIds = new HashMap();
      final var queuedOrderIds = new HashMap();
      final List pending = new ArrayList();
      for (final Job j : (List<Job>) this.jobs) {
        // Completed jobs are skipped, so they do not hold their id or order slot against the jobs
        // that follow them.
        if (j.isCompleted()) {
          continue;
        }

        final String jobId = j.getId();
        final String orderId = j.getOrderId();
        if (queuedIds.containsKey(jobId) || queuedOrderIds.containsKey(orderId)) {
          continue;
        }

        pending.add(j);
        queuedIds.put(jobId, true);
        if (!orderId.isEmpty()) {
          queuedOrderIds.put(orderId, true);
        }
      }

      startReadyJobs(pending);
    }
  }

  public final void resolveDependencies() {
    synchronized (lock) {
      final var dependencyStates = new HashMap();
      final var jobStates = new HashMap();
      final List toUpdate = new ArrayList();
      this.updateDependencies(dependencyStates, jobStates, toUpdate);

      // Each pass updates the persistent jobs whose known dependencies all have results, and drops
      // them from toUpdate. Passes are capped at 100: if persistent jobs A and B depend on each
      // other, neither ever gets a result, and the loop stops after 100 passes with both still
      // waiting.
      for (var i = 0; (toUpdate.size() > 0) && (i < 100); ++i) {
        final var updated = this.updateReadyDependencies(dependencyStates, jobStates, toUpdate);
        toUpdate.removeAll(updated);
      }
    }
  }

  public final List updateReadyDependencies(final Map dependencyStates, final Map jobStates,
      final List toUpdate) {
    final List updated = new ArrayList();
    nextTask: for (final Task j : (List<Task>) toUpdate) {
      var dependenciesMet = true;
      for (final var s : j.getDependencies()) {
        // A dependency that is known but has no result yet defers this task to a later pass; ids
        // unknown to dependencyStates are ignored.
        if (dependencyStates.containsKey(s) && !jobStates.containsKey(s)) {
          continue nextTask;
        }

        // A known dependency recorded as incomplete does not defer the task; the task is still
        // updated, but with false.
        if (dependencyStates.containsKey(s) && Boolean.FALSE.equals(jobStates.get(s))) {
          dependenciesMet = false;
        }
      }

      j.update(dependenciesMet);
      // Recording the result lets tasks that depend on this id proceed, whether they come later in
      // this pass or in the next one.
      jobStates.put(j.getId(), j.isCompleted());
      updated.add(j);
    }

    return updated;
  }

  /**
   * Runs on the primary thread; if shutdown came first, the job is stored but not initialized or
   * scheduled.
   */
  public final void addJobAndRefresh(final Job job) {
    synchronized (lock) {
      addJob(job);
      if (!started) {
        return;
      }

      job.initialize(context);
    }

    resolveDependencies();
    scheduleJobs();
  }

  /**
   * Persistent jobs report their completion, while one-shot jobs are always false because
   * onJobCompleted removes them once they finish. A job that depends on a queued one-shot job
   * therefore waits until that job leaves the list.
   */
  public final Map collectJobStates() {
    final var states = new HashMap();
    for (final Job j : (List<Job>) this.jobs) {
      if (j.getType() == JobType.Persistent) {
        states.put(j.getId(), j.isCompleted());
        continue;
      }
      if (j.getType() == JobType.OneShot) {
        states.put(j.getId(), false);
      }
    }

    return states;
  }
}
