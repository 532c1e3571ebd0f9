package bean;

/**
 * AI uses the server has counted for this account.
 */
public class UsageResponse extends ResponseBean {
    public UsageData data;

    public static class UsageData {
        public int count;

        public int getCount() {
            return count;
        }
    }
}
