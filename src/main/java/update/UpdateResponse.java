/*
 * Server's update-check answer. Besides the two flags, data carries the notes in info, the
 * download address in updateUrl and the new version string.
 */
package update;

import bean.ResponseBean;

/**
 * Update check answer: hasUpdate/needUpdate are 1 for yes.
 */
public class UpdateResponse extends ResponseBean {
    public UpdateData data;

    public static class UpdateData {
        public int hasUpdate;
        public int needUpdate;
        public String info;
        public String updateUrl;
        public String updateVersion;
    }
}
