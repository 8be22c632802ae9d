/*
 * Holds int constants for the five JVM method-invocation opcodes, numbered consecutively from 182
 * to 186. The values follow the JVM instruction set, so they can be compared directly with opcodes
 * read from bytecode. MethodMapping uses INVOKE_STATIC as its default opcode.
 */
package app.monitor.annotation;

public class Opcodes {

    /**
     * invokevirtual指令用于调用对象的实例方法，根据对象的实际类型进行分派（虚方法分派）
     */
    public static final int INVOKE_VIRTUAL = 182; // 0xB6

    /**
     * invokespecial指令用于调用一些需要特殊处理的实例方法，包括实例初始化方法、私有方法和父类方法
     */
    public static final int INVOKE_SPECIAL = 183; // 0xB7

    /**
     * invokestatic指令用于调用静态方法
     */
    public static final int INVOKE_STATIC = 184; // 0xB8

    /**
     * invokeinterface指令用于调用接口方法，它会在运行时搜索一个实现了这个接口方法的对象，找出适合的方法进行调用
     */
    public static final int INVOKE_INTERFACE = 185; // 0xB9

    /**
     * invokedynamic指令用于在运行时动态解析出调用点限定符所引用的方法，并执行该方法，
     * 前面四条调用指令的分派逻辑都固化在Java虚拟机内部，而invokedynamic指令的分派逻辑是由用户所设定的引导方法决定
     */
    public static final int INVOKE_DYNAMIC = 186; // 0xBA
}
