package app.util.core.job.statistics;

public class StatisticsJob_MembersInjector {
}
