/*
 * Returns the container's shared static mock of JsonbBuilder through MockedStaticGetter, passing
 * silent along unchanged.
 */
package ci.gouv.dgbf.extension.test;

import jakarta.json.bind.JsonbBuilder;

import org.mockito.MockedStatic;

public class JsonbMocker {

	static MockedStatic<JsonbBuilder> getJsonbBuilder(Object container,Boolean silent) {
		return new MockedStaticGetter<JsonbBuilder>(container, JsonbBuilder.class).silent(silent).get();
	}
}
