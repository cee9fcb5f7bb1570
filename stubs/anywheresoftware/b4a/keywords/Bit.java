// Stand-in for the B4A core runtime's Bit keyword: bitwise operations.
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int And(int a, int b) {
		return a & b;
	}

	public static int ShiftRight(int value, int shift) {
		return value >> shift;
	}

	public static String ToHexString(int value) {
		return Integer.toHexString(value);
	}
}
