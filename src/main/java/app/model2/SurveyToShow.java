/*
 * Describes a survey to present: a heading, its questions, optional information text, and a flag
 * named for including that information even with zero answers. Heading and questions must be
 * non-null, while includeInformation may be null and hashes to 0 when it is. equals, hashCode and
 * toString cover all four fields.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyToShow {
   public final String heading;
   public final String includeInformation;
   public final boolean includeInformationEvenWhenZeroAnswers;
   public final List questions;

   /**
    * The second argument is stored as questions and kept by reference, so later changes to that
    * list change equals and hashCode. includeInformation is not null-checked.
    */
   public SurveyToShow(String heading, List withQuestions, String includeInformation, boolean includeInformationEvenWhenZeroAnswers) {
      Intrinsics.checkNotNullParameter(heading, "heading");
      Intrinsics.checkNotNullParameter(withQuestions, "withQuestions");
      this.heading = heading;
      this.questions = withQuestions;
      this.includeInformation = includeInformation;
      this.includeInformationEvenWhenZeroAnswers = includeInformationEvenWhenZeroAnswers;
   }

   public final String getIncludeInformation() {
      return this.includeInformation;
   }

   public final boolean getIncludeInformationEvenWhenZeroAnswers() {
      return this.includeInformationEvenWhenZeroAnswers;
   }

   public final List getQuestions() {
      return this.questions;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SurveyToShow)) {
         return false;
      } else {
         SurveyToShow that = (SurveyToShow)other;
         if(!Intrinsics.areEqual(this.heading, that.heading)) {
            return false;
         } else if(!Intrinsics.areEqual(this.questions, that.questions)) {
            return false;
         } else if(!Intrinsics.areEqual(this.includeInformation, that.includeInformation)) {
            return false;
         } else {
            return this.includeInformationEvenWhenZeroAnswers == that.includeInformationEvenWhenZeroAnswers;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds heading, questions, information and the flag with multiplier 31. For example, hashes
      // 1, 2, 0 and Boolean.hashCode(true) = 1231 give ((1*31+2)*31+0)*31+1231 = 31713+1231 =
      // 32944.
      int headingHash = this.heading.hashCode();
      int questionsHash = this.questions.hashCode();
      String information = this.includeInformation;
      int informationHash;
      if(information == null) {
         informationHash = 0;
      } else {
         informationHash = information.hashCode();
      }

      return ((headingHash * 31 + questionsHash) * 31 + informationHash) * 31 + Boolean.hashCode(this.includeInformationEvenWhenZeroAnswers);
   }

   @Override
   public String toString() {
      String headingValue = this.heading;
      List questionsValue = this.questions;
      String informationValue = this.includeInformation;
      boolean zeroAnswersValue = this.includeInformationEvenWhenZeroAnswers;
      StringBuilder builder = new StringBuilder();
      builder.append("SurveyToShow(heading=");
      builder.append(headingValue);
      builder.append(", withQuestions=");
      builder.append(questionsValue);
      builder.append(", surveyIncludeInformation=");
      builder.append(informationValue);
      builder.append(", surveyIncludeInformationEvenWhenZeroAnswers=");
      builder.append(zeroAnswersValue);
      builder.append(")");
      return builder.toString();
   }
}
