package unnamed;

/**
 * Gives the statistics module the common parameters of its reports (handed to
 * StatisticsAgent.setParamsProvider).
 */
public class StatParamsProvider {
}
