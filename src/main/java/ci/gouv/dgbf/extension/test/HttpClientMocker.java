/*
 * Returns the container's shared static mock of HttpClient, created on demand by
 * MockedStaticGetter.
 */
package ci.gouv.dgbf.extension.test;

import java.net.http.HttpClient;

import org.mockito.MockedStatic;

public class HttpClientMocker {

	static MockedStatic<HttpClient> get(Object container,Boolean silent) {
		return new MockedStaticGetter<HttpClient>(container, HttpClient.class).silent(silent).get();
	}
}
