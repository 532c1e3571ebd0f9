package transformation;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

import java.util.Collection;

/**
 * Glide's MultiTransformation: applies the transformations in order.
 */
public class MultiTransform<T> extends MultiTransformation<T> {
    public MultiTransform(Collection<? extends Transformation<T>> transformations) {
        super(transformations);
    }
}
