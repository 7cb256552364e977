/*
 * Pairs a survey heading with its list of questions as a value object. Both must be non-null, and
 * two results are equal when their headings match and their question lists are equal element by
 * element, in order.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyResult {
   public final String heading;
   public final List questions;

   /**
    * The questions list is kept by reference, so later changes to it also change equals and
    * hashCode.
    */
   public SurveyResult(String heading, List questions) {
      Intrinsics.checkNotNullParameter(heading, "heading");
      Intrinsics.checkNotNullParameter(questions, "questions");
      this.heading = heading;
      this.questions = questions;
   }

   public final String getHeading() {
      return this.heading;
   }

   public final List getQuestions() {
      return this.questions;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SurveyResult)) {
         return false;
      } else {
         SurveyResult that = (SurveyResult)other;
         if(!Intrinsics.areEqual(this.heading, that.heading)) {
            return false;
         } else if(!Intrinsics.areEqual(this.questions, that.questions)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Heading hash times 31 plus the list hash. The constructor makes both fields non-null, so
      // no null checks are needed.
      return this.heading.hashCode() * 31 + this.questions.hashCode();
   }

   @Override
   public String toString() {
      String headingValue = this.heading;
      List questionsValue = this.questions;
      StringBuilder builder = new StringBuilder();
      builder.append("SurveyResult(heading=");
      builder.append(headingValue);
      builder.append(", questions=");
      builder.append(questionsValue);
      builder.append(")");
      return builder.toString();
   }
}
