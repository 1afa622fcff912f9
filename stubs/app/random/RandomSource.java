package app.random;

/** Stand-in for the renamed base random source: Kotlin's Random, whose nextBits subclasses give. */
public abstract class RandomSource extends kotlin.random.Random {
}
