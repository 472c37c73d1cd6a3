// Stand-in for the Mixin library: reads mixin configurations and merges each mixin into its target class with ASM.
package org.spongepowered.asm.mixin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.*;

import static org.objectweb.asm.Opcodes.*;

public final class Mixins {
	private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
	private static final ClassLoader LOADER = Mixins.class.getClassLoader();
	/** Target class to its mixin, with the mixin's refmap entries. */
	private static final Map<String, Map.Entry<ClassNode, JsonObject>> MIXINS = new HashMap<>();

	public static void addConfiguration(String config) throws IOException {
		JsonObject json = read(config);
		JsonObject refmap = read(json.get("refmap").getAsString()).getAsJsonObject("mappings");
		for (JsonElement mixin : json.getAsJsonArray("mixins")) {
			ClassNode node = node((json.get("package").getAsString() + "." + mixin.getAsString()).replace('.', '/'));
			Type target = (Type) ((List<?>) value(node.invisibleAnnotations.get(0), "value")).get(0);
			// One mixin per target: a later mixin for the same class replaces the earlier one,
			// whereas the Mixin library applies them all.
			MIXINS.put(target.getInternalName(), Map.entry(node, refmap.getAsJsonObject(node.name)));
		}
	}

	/** Called as a class is loaded: the class's bytes with its mixin merged in. */
	public static byte[] transform(String name, byte[] bytes) {
		var mixin = MIXINS.get(name.replace('.', '/'));
		if (mixin == null) return bytes;
		ClassNode target = new ClassNode();
		new ClassReader(bytes).accept(target, 0);
		// A copy of the mixin, its own name mapped to the target's.
		ClassNode node = new ClassNode();
		mixin.getKey().accept(new ClassRemapper(node, new SimpleRemapper(mixin.getKey().name, target.name)));
		for (MethodNode method : node.methods) {
			if (method.name.equals("<init>")) {
				// The field initialisers, after the super constructor call, go to each target constructor.
				AbstractInsnNode superCall = method.instructions.getFirst();
				while (superCall.getOpcode() != INVOKESPECIAL) superCall = superCall.getNext();
				for (MethodNode constructor : target.methods) {
					if (!constructor.name.equals("<init>")) continue;
					InsnList init = new InsnList();
					for (AbstractInsnNode insn = superCall.getNext(); insn.getOpcode() != RETURN; insn = insn.getNext()) {
						if (insn.getOpcode() >= 0) init.add(insn.clone(null));
					}
					constructor.instructions.insertBefore(lastReturn(constructor), init);
				}
				continue;
			}
			if (method.invisibleAnnotations != null && method.invisibleAnnotations.get(0).desc.endsWith("/Inject;")) {
				AnnotationNode inject = method.invisibleAnnotations.get(0);
				String ref = mixin.getValue().get((String) value(inject, "method")).getAsString();
				MethodNode into = target.methods.stream().filter(m -> ref.endsWith(";" + m.name + m.desc)).findFirst().get();
				InsnList call = new InsnList();
				call.add(new VarInsnNode(ALOAD, 0));
				call.add(new TypeInsnNode(NEW, CALLBACK_INFO));
				call.add(new InsnNode(DUP));
				call.add(new MethodInsnNode(INVOKESPECIAL, CALLBACK_INFO, "<init>", "()V"));
				// The handler gets only the instance and a new CallbackInfo. The Mixin library
				// also passes the target method's arguments.
				call.add(new MethodInsnNode(INVOKESPECIAL, target.name, method.name, method.desc));
				// Any point other than HEAD goes only before the last RETURN; the Mixin library
				// offers many more injection points.
				if (value((AnnotationNode) value(inject, "at"), "value").equals("HEAD")) into.instructions.insert(call);
				else into.instructions.insertBefore(lastReturn(into), call);
			}
			target.methods.add(method);
		}
		target.fields.addAll(node.fields);
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		target.accept(writer);
		return writer.toByteArray();
	}

	private static JsonObject read(String resource) throws IOException {
		try (var reader = new InputStreamReader(LOADER.getResourceAsStream(resource))) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	private static ClassNode node(String name) throws IOException {
		ClassNode node = new ClassNode();
		try (var in = LOADER.getResourceAsStream(name + ".class")) {
			new ClassReader(in).accept(node, 0);
		}
		return node;
	}

	private static Object value(AnnotationNode annotation, String key) {
		return annotation.values.get(annotation.values.indexOf(key) + 1);
	}

	private static AbstractInsnNode lastReturn(MethodNode method) {
		AbstractInsnNode insn = method.instructions.getLast();
		while (insn.getOpcode() != RETURN) insn = insn.getPrevious();
		return insn;
	}
}
