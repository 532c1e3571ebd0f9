// The AI screen's name for the SeekBar progress listener.
package rx

typealias ProgressListener = listener.ProgressListener
