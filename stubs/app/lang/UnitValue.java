package app.lang;

/** Stand-in for the unit value the helper SDK's collectors return (kotlin Unit). */
public final class UnitValue {
   public static final UnitValue INSTANCE = new UnitValue();

   private UnitValue() {
   }
}
