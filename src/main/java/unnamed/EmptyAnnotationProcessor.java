package unnamed;

import javax.annotation.processing.AbstractProcessor;

public class EmptyAnnotationProcessor extends AbstractProcessor {

}
