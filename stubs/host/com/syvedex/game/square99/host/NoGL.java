package com.syvedex.game.square99.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the GPU: a GL20 (and the GL10 that the GL thread hands on) that draws nothing. It
 * gives nonzero handles, reports shaders and programs as compiled and linked with no attributes
 * or uniforms, and answers every other call with zero, false or "".
 */
final class NoGL implements InvocationHandler {

	static Object create() {
		return Proxy.newProxyInstance(NoGL.class.getClassLoader(),
				new Class<?>[] { GL20.class, GL10.class }, new NoGL());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glCreateShader":
		case "glCreateProgram":
		case "glGenTexture":
		case "glGenBuffer":
			// Gives the same handle 1 every time, where GL gives each new object its own name.
			return 1;
		case "glGetShaderiv":
		case "glGetProgramiv":
			int name = (Integer) args[1];
			boolean none = name == GL20.GL_ACTIVE_ATTRIBUTES || name == GL20.GL_ACTIVE_UNIFORMS;
			((IntBuffer) args[2]).put(0, none ? 0 : 1);
			return null;
		default:
			Class<?> type = method.getReturnType();
			if (type == int.class) {
				return 0;
			}
			if (type == boolean.class) {
				return false;
			}
			return type == String.class ? "" : null;
		}
	}
}
