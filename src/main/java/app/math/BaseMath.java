package app.math;

/** Base of the math helpers. */
abstract class BaseMath {
}
