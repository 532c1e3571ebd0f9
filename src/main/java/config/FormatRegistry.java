package config;

import java.util.HashMap;
import java.util.Map;

import model.InstrumentType;

/**
 * The feature the user chose on the home screen (read back by the pickers and the AI screen), the
 * file formats the lists accept (lowercase extensions without the dot; only the keys matter) and
 * the sort mode of the lists (1 keeps the query order).
 */
public class FormatRegistry {

    public static final FormatRegistry instance = new FormatRegistry();

    /** The same registry under the name some callers use. */
    public static final FormatRegistry INSTANCE = instance;

    private InstrumentType instrument;

    private final Map<String, Integer> formats = new HashMap<>();

    private final Map<String, Integer> supportedFormats = new HashMap<>();

    private int sortMode = 1;

    private FormatRegistry() {
        for (String ext : AppConfig.getVideoExtensions()) {
            formats.put(ext, 0);
        }
        for (String ext : new String[]{"mp3", "wav", "aac", "m4a", "ogg", "flac", "amr", "3gp", "3gpp", "wma"}) {
            supportedFormats.put(ext, 0);
        }
    }

    public static void record(InstrumentType type) {
        instance.instrument = type;
    }

    public static InstrumentType currentInstrument() {
        return instance.instrument;
    }

    /** The registry, for callers that ask for it. */
    public static FormatRegistry getInstance() {
        return instance;
    }

    /** currentInstrument() under the names the pickers and the AI screen use. */
    public InstrumentType getInstrument() {
        return instrument;
    }

    public InstrumentType currentFormat() {
        return instrument;
    }

    public InstrumentType getSeparationMode() {
        return instrument;
    }

    /** Video extensions. */
    public Map<String, Integer> getFormats() {
        return formats;
    }

    /** getFormats() under the name the media store query uses. */
    public Map<String, Integer> getExtensionMap() {
        return formats;
    }

    /** Audio extensions. */
    public Map<String, Integer> getSupportedFormats() {
        return supportedFormats;
    }

    public int getSortMode() {
        return sortMode;
    }
}
