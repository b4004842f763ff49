/*
 * An annotation processor that claims nothing: process returns false in every round, so the
 * annotations it is offered stay open to other processors, and the constructor's collections are
 * never kept.
 */
package annotation;

import com.google.common.collect.HashMultimap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;

public final class NoopAnnotationProcessor extends AbstractProcessor {

    public NoopAnnotationProcessor() {
        Collections.synchronizedList(new ArrayList<>());
        HashMultimap.create();
    }

    @Override
    public final boolean process(Set<? extends TypeElement> set,
            RoundEnvironment roundEnvironment) {
        return false;
    }
}
