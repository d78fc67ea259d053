/*
 * Builds a stdcall-decorated symbol name of the form "name@bytes" by summing the native sizes of a
 * method's parameters. It then looks that symbol up in the library, then the underscore-prefixed
 * form, and returns whichever resolves, else the plain method name.
 */
package com.sun.jna.win32;

import com.sun.jna.FunctionMapper;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.NativeMapped;
import com.sun.jna.NativeMappedConverter;

import java.lang.reflect.Method;

/** Provide mapping between names used in Java and native stdcall-decorated names. */
public class StdCallFunctionMapper implements FunctionMapper {
	@Override
	public String getFunctionName(NativeLibrary library, Method m) {
		String name = m.getName();
		int stack = 0;
		Class<?>[] argTypes = m.getParameterTypes();
		for (int i=0;i < argTypes.length;i++) {
		    Class<?> type = argTypes[i];
		    // NativeMapped parameters are measured by the native type they convert to.
		    if(NativeMapped.class.isAssignableFrom(type)) {
		        type = NativeMappedConverter.getInstance(type).nativeType();
		    }
		    int size;
		    // Arrays are passed as a pointer, so they count one pointer width.
		    if (type.isArray()) {
		        size = Native.POINTER_SIZE;
		    } else {
			    try {
			        size = Native.getNativeSize(type);
			    } catch(IllegalArgumentException ex) {
		            throw new IllegalArgumentException("Unknown native stack allocation size for "+type);
			    }
		    }
			stack += size;
		}
		// With two int parameters the sizes are 4+4, so method foo becomes "foo@8".
		String decorated = name + "@" + stack;
		try {
		    name = library.getFunction(decorated, 63).getName();
		}
		catch (UnsatisfiedLinkError e) {
		    // Fall back to the underscore-prefixed decorated name; keep the plain name if neither exists
    		try {
                name = library.getFunction("_" + decorated, 63).getName();
            }
            catch (UnsatisfiedLinkError e2) {
            }
		}
		return name;
	}
}
