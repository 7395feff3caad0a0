/*
 * Builds a mock MicroProfile Config that answers one identifier of type clazz, and makes the
 * static ConfigProvider.getConfig return it or throw the configured throwable. Settings come from
 * the constructor and the fluent setters, and mock is called last. The ConfigProvider static mock
 * is looked up through the container unless one is supplied with configProvider.
 */
package ci.gouv.dgbf.extension.test;

import java.util.Optional;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.mockito.stubbing.OngoingStubbing;

public class ConfigurationMocker<T> {

	Object container;
	MockedStatic<ConfigProvider> configProvider;
	
	Class<T> clazz;
	String identifier;
	T value;
	Optional<T> optional;
	Throwable throwable;	
	
	public ConfigurationMocker(Object container,Class<T> clazz,String identifier) {
		this.container = container;
		this.clazz = clazz;
		this.identifier = identifier;
	}

	public void mock() {
		Config config = Mockito.mock(Config.class);
		// With no optional set, only getValue is stubbed to return value. Once optional is set,
		// only getOptionalValue is stubbed, and getValue keeps Mockito's default of null.
		if(optional == null) {
			Mockito.when(config.getValue(identifier, clazz)).thenReturn(value);
		}else {
			Mockito.when(config.getOptionalValue(identifier, clazz)).thenReturn(optional);
		}
		OngoingStubbing<Config> ongoingStubbing = configProvider().when(() -> ConfigProvider.getConfig());
		// A throwable takes precedence over the mock config, so getConfig fails instead of
		// returning it.
		if(throwable == null)			
			ongoingStubbing.thenReturn(config);
		else
			ongoingStubbing.thenThrow(throwable);			
	}
	
	MockedStatic<ConfigProvider> configProvider() {
		// The mock is fetched once and cached, so repeated mock calls restub the same static mock.
		if(configProvider == null) {
			if(container == null)
				throw new IllegalArgumentException("Le conteneur est requis");
			configProvider = get(container,Boolean.FALSE);
		}
		return configProvider;
	}
	
	public static void mockFakeConfiguration(Object container) {
		// Stubs a dummy String key so that getConfig yields a mock Config whose real keys answer
		// Mockito defaults.
		new ConfigurationMocker<String>(container,String.class,"__faked__").mock();
	}
	
	static MockedStatic<ConfigProvider> get(Object container,Boolean silent) {
		return new MockedStaticGetter<ConfigProvider>(container, ConfigProvider.class).silent(silent).get();
	}
	
	public ConfigurationMocker<T> container(Object container) {
		this.container = container;
		return this;
	}
	
	public ConfigurationMocker<T> configProvider(MockedStatic<ConfigProvider> configProvider) {
		this.configProvider = configProvider;
		return this;
	}
	
	public ConfigurationMocker<T> clazz(Class<T> clazz) {
		this.clazz = clazz;
		return this;
	}
	
	public ConfigurationMocker<T> identifier(String identifier) {
		this.identifier = identifier;
		return this;
	}
	
	public ConfigurationMocker<T> value(T value) {
		this.value = value;
		return this;
	}
	
	public ConfigurationMocker<T> optional(Optional<T> optional) {
		this.optional = optional;
		return this;
	}
	
	public ConfigurationMocker<T> throwable(Throwable throwable) {
		this.throwable = throwable;
		return this;
	}
}
