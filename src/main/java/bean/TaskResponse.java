package bean;

/**
 * AI task config: the limits and intro the AI screen shows.
 */
public class TaskResponse extends ResponseBean {
    public TaskData data;

    public static class TaskData {
        public long audioLongestDuration;
        public int obtainIntervalsTime;
        public String aiIntro;
    }
}
