/*
 * Exercises the mockers with the test instance as container, checking each mocked static call.
 * afterEach calls clean() so that mocks registered in one test do not carry over into the next.
 * The last test checks that clean closes every mock the container holds and that mocking works
 * again afterwards.
 */
package ci.gouv.dgbf.extension.test;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

class MockersTest extends AbstractTest {

	@AfterEach
	void afterEach() {
		clean();
	}

	@Test
	void configurationValue_twoMockersShareTheContainerMock() {
		new ConfigurationMocker<>(this, String.class, "k").value("v").mock();
		assertEquals("v", ConfigProvider.getConfig().getValue("k", String.class));
		// A second mocker on the same container reuses its ConfigProvider mock, so the newer value
		// w replaces v.
		new ConfigurationMocker<>(this, String.class, "k").value("w").mock();
		assertEquals("w", ConfigProvider.getConfig().getValue("k", String.class));
	}

	@Test
	void optionalConfigurationValue() {
		// optional stubs getOptionalValue on its own, and the test expects getValue to return null
		// here.
		new ConfigurationMocker<>(this, String.class, "k").value("v").optional(Optional.of("o")).mock();
		Config config = ConfigProvider.getConfig();
		assertEquals(Optional.of("o"), config.getOptionalValue("k", String.class));
		assertNull(config.getValue("k", String.class));
	}

	@Test
	void configurationUnavailable() {
		IllegalStateException exception = new IllegalStateException("indisponible");
		new ConfigurationMocker<>(this, String.class, "k").throwable(exception).mock();
		// getConfig rethrows the very exception instance passed to throwable, which assertSame
		// checks.
		assertSame(exception, assertThrows(IllegalStateException.class, ConfigProvider::getConfig));
	}

	@Test
	void fakeConfiguration() {
		ConfigurationMocker.mockFakeConfiguration(this);
		assertTrue(Mockito.mockingDetails(ConfigProvider.getConfig()).isMock());
	}

	@Test
	void callerStaticMock_orNoContainer() {
		try(MockedStatic<ConfigProvider> mock = Mockito.mockStatic(ConfigProvider.class)) {
			// A caller-supplied static mock removes the need for a container, and clean leaves
			// that mock open; the try block closes it.
			new ConfigurationMocker<>(null, String.class, "k").value("v").configProvider(mock).mock();
			assertEquals("v", ConfigProvider.getConfig().getValue("k", String.class));
			clean();
			assertFalse(mock.isClosed());
		}
		// With neither a container nor a supplied mock, mock() fails with
		// IllegalArgumentException.
		assertEquals("Le conteneur est requis", assertThrows(IllegalArgumentException.class
				, () -> new ConfigurationMocker<>(null, String.class, "k").mock()).getMessage());
	}

	@Test
	void fixedUuid() {
		new UuidMocker(this, "v").mock();
		assertEquals("v", UUID.randomUUID().toString());
		assertEquals("v", UUID.randomUUID().toString());
	}

	@Test
	void cleanClosesTheContainerMocks() {
		clean();
		new UuidMocker(this, "v").mock();
		ConfigurationMocker.mockFakeConfiguration(this);
		// Boolean.FALSE makes each getter create and register an open mock under this container.
		List<MockedStatic<?>> mocks = List.of(JsonbMocker.getJsonbBuilder(this, Boolean.FALSE)
				, HttpClientMocker.get(this, Boolean.FALSE), FacesContextMocker.get(this, Boolean.FALSE));
		clean();
		// After clean, randomUUID is real again and getConfig is expected to throw
		// IllegalStateException.
		assertNotEquals("v", UUID.randomUUID().toString());
		assertThrows(IllegalStateException.class, ConfigProvider::getConfig);
		mocks.forEach(mock -> assertTrue(mock.isClosed()));
		// A new UuidMocker on the same container is expected to work again after clean.
		new UuidMocker(this, "w").mock();
		assertEquals("w", UUID.randomUUID().toString());
	}
}
