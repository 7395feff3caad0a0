/*
 * Base for tests whose clean method closes the static mocks that each mocker returns for this test
 * instance.
 */
package ci.gouv.dgbf.extension.test;

import org.mockito.MockedStatic;

public abstract class AbstractTest {
	
	protected void closeMock(MockedStatic<?> mock) {
		// Null and already-closed mocks are left alone, so only an open mock gets closed.
		if(mock == null || mock.isClosed())
			return;
		mock.close();
	}
	
	protected void clean() {
		closeMock(JsonbMocker.getJsonbBuilder(this,Boolean.TRUE));
		closeMock(ConfigurationMocker.get(this,Boolean.TRUE));
		closeMock(HttpClientMocker.get(this,Boolean.TRUE));
		closeMock(FacesContextMocker.get(this,Boolean.TRUE));
		closeMock(UuidMocker.get(this,Boolean.TRUE));		
	}
}
