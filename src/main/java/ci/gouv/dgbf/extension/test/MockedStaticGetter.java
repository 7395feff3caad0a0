/*
 * Keeps one Mockito static mock per class for each container object in a shared registry: build a
 * getter with container and class, optionally set silent, then call get().
 */
package ci.gouv.dgbf.extension.test;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.mockito.MockedStatic;
import org.mockito.Mockito;

public class MockedStaticGetter<T> {
	/**
	 * Weak keys let a container's mocks drop out of the map once the container itself is otherwise
	 * unreachable.
	 */
	static final Map<Object,Map<Class<?>,MockedStatic<?>>> MOCKS = new WeakHashMap<>();

	Object container;
	Class<T> clazz;
	Boolean silent;

	public MockedStaticGetter(Object container,Class<T> clazz) {
		this.container = container;
		this.clazz = clazz;
	}

	public MockedStaticGetter<T> silent(Boolean silent) {
		this.silent = silent;
		return this;
	}

	@SuppressWarnings("unchecked")
	public MockedStatic<T> get() {
		Map<Class<?>,MockedStatic<?>> mocks = MOCKS.computeIfAbsent(container, key -> new HashMap<>());
		MockedStatic<T> mock = (MockedStatic<T>) mocks.get(clazz);
		// Silent mode only looks up: it returns whatever is stored, possibly null or closed, and
		// never creates a mock. Otherwise an open stored mock is reused and a missing or closed
		// one is replaced.
		if(Boolean.TRUE.equals(silent) || mock != null && !mock.isClosed())
			return mock;
		mock = Mockito.mockStatic(clazz);
		mocks.put(clazz, mock);
		return mock;
	}
}
