/*
 * Returns the container's shared static mock of FacesContext through MockedStaticGetter, passing
 * silent along unchanged.
 */
package ci.gouv.dgbf.extension.test;

import jakarta.faces.context.FacesContext;

import org.mockito.MockedStatic;

public class FacesContextMocker {

	static MockedStatic<FacesContext> get(Object container,Boolean silent) {
		return new MockedStaticGetter<FacesContext>(container, FacesContext.class).silent(silent).get();
	}
}
