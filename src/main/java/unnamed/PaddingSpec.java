/*
 * Immutable holder for a main size, a cross size and a Paddings value, set once by the
 * constructor.
 */
package unnamed;

import com.db.williamchart.data.Paddings;

import org.jetbrains.annotations.NotNull;

public class PaddingSpec
{
   public final int mainSize;
   public final int crossSize;
   @NotNull
   public final Paddings paddings;

   public int getMainSize() {
      throw null;
   }

   public int getCrossSize() {
      throw null;
   }

   @NotNull
   public Paddings getPaddings() {
      throw null;
   }

   public PaddingSpec(int mainSize, int crossSize, @NotNull Paddings paddings,
                      @NotNull Axis axis, float gridCellSizeLevel) {
      // Paddings is checked before axis, so when both are null the reported parameter is paddings.
      if (paddings == null) {
         NullChecks.throwParameterIsNull("paddings");
            throw null;
      } else if (axis == null) {
         NullChecks.throwParameterIsNull("axis");
            throw null;
      } else {
         // Fields are assigned only after both checks pass.
         this.mainSize = mainSize;
         this.crossSize = crossSize;
         this.paddings = paddings;
      }
   }
}
