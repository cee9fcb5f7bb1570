// Stand-in for the B4A core runtime's Exception object.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Throwable> {
	public String getMessage() {
		return getObject().getMessage();
	}
}
