/*
 * Makes UUID.randomUUID return a mock UUID whose toString gives value, through the UUID static
 * mock obtained for the container.
 */
package ci.gouv.dgbf.extension.test;

import java.util.UUID;

import org.mockito.MockedStatic;
import org.mockito.Mockito;

public class UuidMocker {
	Object container;
	String value;
	
	public void mock() {
		UUID uuid = Mockito.mock(UUID.class);
		get(container).when(() -> UUID.randomUUID()).thenReturn(uuid);
		// Code calling UUID.randomUUID().toString() then gets value, or null if no value was set.
		Mockito.when(uuid.toString()).thenReturn(value);
	}
	
	static MockedStatic<UUID> get(Object container,Boolean silent) {
		return new MockedStaticGetter<UUID>(container, UUID.class).silent(silent).get();
	}
	
	static MockedStatic<UUID> get(Object container) {
		// Passes silent as FALSE, unlike the lookup AbstractTest.clean performs.
		return get(container,Boolean.FALSE);
	}

	public UuidMocker container(Object container) {
		this.container = container;
		return this;
	}
	
	public UuidMocker value(String value) {
		this.value = value;
		return this;
	}

	public UuidMocker(Object container, String value) {
		super();
		this.container = container;
		this.value = value;
	}
}
