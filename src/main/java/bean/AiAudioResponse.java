package bean;

/**
 * Answer to an upload: the folder and names of the two result files.
 */
public class AiAudioResponse extends ResponseBean {
    public AiAudioData data;

    public static class AiAudioData {
        public String audioFolder;
        public String accFileName;
        public String vocalFileName;
    }
}
