/*
 * Dagger members injector for StatisticsJob, built by create from the Job superclass's injector
 * and a BookApi provider; injectMembers then fills the job's inherited members and its bookApi
 * field.
 */
package app.util.core.job.statistics;

import app.jobs.StatisticsJob;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects superclass members first, then takes a fresh bookApi from the provider on each
 * injection.
 */
public final class StatisticsJob_MembersInjector implements MembersInjector<StatisticsJob> {
  public final MembersInjector<com.birbit.android.jobqueue.Job> membersInjector;
  public final Provider<BookApi> bookApiProvider;

  public StatisticsJob_MembersInjector(
      MembersInjector<com.birbit.android.jobqueue.Job> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public void injectMembers(StatisticsJob instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // StatisticsJob lives in another package, so bookApi must be a public field for this direct
    // assignment to compile.
    instance.bookApi = bookApiProvider.get();
  }

  /**
   * Takes the same arguments as the constructor and checks neither, so a null injector or provider
   * surfaces only when injectMembers runs.
   */
  public static MembersInjector<StatisticsJob> create(
      MembersInjector<com.birbit.android.jobqueue.Job> membersInjector, Provider<BookApi> bookApiProvider) {
    return new StatisticsJob_MembersInjector(membersInjector, bookApiProvider);
  }
}
