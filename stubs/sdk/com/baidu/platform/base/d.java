// Stands in for the map SDK's search layer: the handler that a search hands its result to.
package com.baidu.platform.base;

public interface d<T> {
	void a(T result);
}
