/*
 * Renders a laid-out report into a PDF file using Android's PdfDocument. writeReport sizes the
 * page from the page properties and orientation, has PdfReportLayout split the report into
 * per-page lists of positioned cells and cell groups, and passes every page to renderPages.
 * renderPages walks the pages in order: it lets an optional delegate adjust each page's cells,
 * paints each cell's background, content (text, bar block or pie) and borders, then the group
 * outlines, and last the bar labels it queued while drawing cells. The cell list and the group
 * list are read with the same zero-based page index, and some cells are changed in place while
 * they are drawn.
 */
package za.co.brivevo.librarypdf.utils;

import app.pdf.model.CellBorder;
import app.pdf.model.CellBorderLine;
import app.pdf.model.CellGroup;
import app.pdf.model.CellPieData;
import app.pdf.model.ChartPieSlice;
import app.pdf.model.ChartPieWhole;
import app.pdf.model.CoordinatePoint;
import app.pdf.model.CoordinateRect;
import app.pdf.model.CoordinateSpacing;
import app.pdf.model.LibraryPdfPageProperties;
import app.pdf.model.PdfCoordinateCell;
import app.pdf.model.PostPageProductionDraw;
import app.pdf.model.Report;
import app.pdf.model.TextAttributes;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.text.TextPaint;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import app.pdf.report.PdfReportTable;
import pdflayout.TextSize;
import pdflayout.PdfLayoutResult;

import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellGroupType;
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateCellType;
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFCoordinateChartOrientation;
import za.co.brivevo.librarypdf.LibraryPDFConstants.EnumLibraryPDFPageOrientation;

/**
 * Holds no state besides pageOrientation; each renderPages call creates, fills and closes its own
 * PdfDocument.
 */
public final class PdfReportWriter {
  /**
   * Starts as portrait and is overwritten by every writeReport call with the orientation it was
   * given; renderPages does not read it.
   */
  public EnumLibraryPDFPageOrientation pageOrientation = EnumLibraryPDFPageOrientation.Portrait;

  /**
   * Lays out the whole report and writes all of its pages to intoFile. Any exception from layout,
   * from the delegate or from file writing reaches the caller.
   */
  public final void writeReport(File intoFile, Report withReport, Object delegateData, LibraryPdfPageProperties andPageProperties, EnumLibraryPDFPageOrientation andOrientation) throws Exception {
    this.pageOrientation = andOrientation;

    // The page properties give the portrait size, so landscape swaps the two values: a 595 by 842
    // page becomes 842 wide and 595 high. The rect starts at the origin, and the layout positions
    // cells inside it.
    CoordinateRect pageRect = andOrientation == EnumLibraryPDFPageOrientation.Portrait
        ? new CoordinateRect(0f, 0f, andPageProperties.getPageWidth(), andPageProperties.getPageHeight())
        : new CoordinateRect(0f, 0f, andPageProperties.getPageHeight(), andPageProperties.getPageWidth());

    // The layout yields two lists with one entry per page: positioned cells, and cell groups such
    // as outlined blocks.
    PdfLayoutResult layout = new PdfReportLayout().build(pageRect, withReport);
    ArrayList<ArrayList<PdfCoordinateCell>> pageDataCellsTotal = layout.getPages();
    ArrayList<ArrayList<CellGroup>> pageDataCellGroupsTotal = layout.getAnnotationPages();

    // Passing 1 and the page count renders the full document, so the range checks in renderPages
    // always pass for this call.
    int totalPages = layout.getPages().size();
    renderPages(withReport.getReportIdentifier(), intoFile, pageRect, 1, totalPages, pageDataCellsTotal, pageDataCellGroupsTotal, withReport.getDelegate(), delegateData);
  }

  /**
   * Draws pages fromPage to toPage, both 1-based and inclusive, into a new PDF at intoFile.
   * pagesDataCellGroups must have an entry for every page index drawn, since it is read with the
   * same index as pagesDataCells. The delegate may be null.
   */
  public final void renderPages(String reportIdentifier, File intoFile, CoordinateRect inPageRect, int fromPage, int toPage, ArrayList<ArrayList<PdfCoordinateCell>> pagesDataCells, ArrayList<ArrayList<CellGroup>> pagesDataCellGroups, PdfReportTable delegate, Object delegateData) throws Exception {
    // Create a new document.
    PdfDocument pdfDocument = new PdfDocument();
    // The stream is opened before the main try so that its finally block can always close it; if
    // opening fails, finally would not run, so the document is closed here and the error is
    // rethrown.
    FileOutputStream fileOutputStream;
    try {
      fileOutputStream = new FileOutputStream(intoFile);
    } catch (Exception ex) {
      pdfDocument.close();
      throw ex;
    }
    try {
      // Check the from page.
      if (fromPage < 1) {
        throw new Exception("From page cannot be smaller than 1.");
      }

      // Check the to page.
      if (toPage > pagesDataCells.size()) {
        throw new Exception("To page is higher than the total pages.");
      }

      // Frame original.
      CoordinateRect frameOriginal = inPageRect;

      // Enumerate pages.
      for (int pageIndex = fromPage - 1; pageIndex < toPage; pageIndex++) {
        // Get the data cells for the this page.
        ArrayList<PdfCoordinateCell> pageDataCells = pagesDataCells.get(pageIndex);

        // Check if a delegate exists.
        if (delegate != null) {
          // Ask the user to fill the table.
          delegate.updateCellsForPage(reportIdentifier, pageIndex + 1, pagesDataCells.size(), pageDataCells, delegateData);
        }
        // Start a page to the document.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int) frameOriginal.getWidth(), (int) frameOriginal.getHeight(), pageIndex + 1).create();

        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        // Enumerate the cells to draw their content and borders.
        ArrayList<PostPageProductionDraw> postPageProductionDraws = new ArrayList<>();
        for (PdfCoordinateCell objCell : pageDataCells) {
          // Check if the draw page has been set.
          if (objCell.getPageRect() == null) {
            continue;
          }
          CoordinateRect frameOfCellOnPage = objCell.getPageRect();

          // The background is filled first so that the content and borders drawn afterwards sit on
          // top of it.
          if (objCell.getBackgroundColor() != null) {
            PdfReportLayout.Companion.fillRect(page.getCanvas(), objCell.getBackgroundColor(), frameOfCellOnPage);
          }

          switch (objCell.getCellType()) {
            case Text: {
              // Padding shrinks the drawing box and a null padding counts as zero: a frame at x 10
              // and 100 wide with left 4 and right 6 gives a start of 14 and a width of 90.
              CoordinateSpacing padding = objCell.getTextPadding();

              float startXForDrawPoint = frameOfCellOnPage.getX() + (padding != null ? padding.getHowMuchLeft() : 0.0f);
              float rectWidth = frameOfCellOnPage.getWidth() - ((padding != null ? padding.getHowMuchLeft() : 0.0f) + (padding != null ? padding.getHowMuchRight() : 0.0f));
              float startYForDrawPoint = frameOfCellOnPage.getY() + (padding != null ? padding.getHowMuchTop() : 0.0f);
              float rectHeight = frameOfCellOnPage.getHeight() - ((padding != null ? padding.getHowMuchTop() : 0.0f) + (padding != null ? padding.getHowMuchBottom() : 0.0f));

              // Vertical alignment is applied only when the content height is known; without it,
              // and for top alignment, text starts just below the top padding.
              Float contentHeight = objCell.getContentHeight();
              if (contentHeight != null) {
                switch (objCell.getContentVerticalAlignment()) {
                  // The spare height is split evenly: a 40-high box with 20-high content moves the
                  // start down by 10. Content as tall as the box or taller is not moved.
                  case Center: {
                    float remainingHeight = rectHeight - contentHeight;
                    if (remainingHeight > 0.0f) {
                      startYForDrawPoint += remainingHeight / 2;
                    }
                    break;
                  }
                  case Bottom: {
                    // Measured from the frame bottom: y 100, height 50, bottom padding 5 and
                    // content 20 give a start of 125. Nothing limits this, so content taller than
                    // the box starts above the padded top.
                    startYForDrawPoint = frameOfCellOnPage.getY() + frameOfCellOnPage.getHeight()
                        - (padding != null ? padding.getHowMuchBottom() : 0.0f)
                        - contentHeight;
                    break;
                  }
                  default:
                    break;
                }
              }

              TextPaint paint = LibraryPDFUtils.INSTANCE.getTextPaint(objCell.getTextAttributes());
              // Attributed text takes precedence over the plain string; only one of the two is
              // drawn.
              if (objCell.getTextAttributed() != null) {
                PdfReportLayout.Companion.drawAlignedText(page.getCanvas(), paint, objCell.getTextAttributes().getTextAlignment(), objCell.getTextAttributed(), rectWidth, startXForDrawPoint, startYForDrawPoint);
                break;
              }
              PdfReportLayout.Companion.drawAlignedString(page.getCanvas(), paint, objCell.getTextAttributes().getTextAlignment(), objCell.getText(), rectWidth, startXForDrawPoint, startYForDrawPoint);
              break;
            }

            case BarBlockFilled: {
              // An exact fill of 1.0 paints the padded box, defaulting to red; any other fill
              // paints a share of the raw frame, ignoring padding and defaulting to black. An
              // orientation other than the two handled paints no bar, though the cell borders are
              // still drawn below.
              if (objCell.getBarBlockFillPercentage() == 1.0f) {
                CoordinateSpacing padding = objCell.getTextPadding();
                CoordinateRect adjustedFrame;

                if (padding != null) {
                  float x = frameOfCellOnPage.getX() + padding.getHowMuchLeft();
                  float width = frameOfCellOnPage.getWidth() - (padding.getHowMuchLeft() + padding.getHowMuchRight());
                  float y = frameOfCellOnPage.getY() + padding.getHowMuchTop();
                  float height = frameOfCellOnPage.getHeight() - (padding.getHowMuchTop() + padding.getHowMuchBottom());
                  adjustedFrame = new CoordinateRect(x, y, width, height);
                } else {
                  adjustedFrame = frameOfCellOnPage;
                }

                Integer filledColor = objCell.getBarBlockFilledColor();
                PdfReportLayout.Companion.fillRect(page.getCanvas(), filledColor != null ? filledColor : Color.RED, adjustedFrame);
              } else {
                switch (objCell.getChartOrientation()) {
                  case Vertical: {
                    // The bar grows up from the frame bottom: a frame at y 100, 80 high, filled
                    // 0.25 gives height 20 and offset 60, so the bar spans 160 to 180.
                    float height = frameOfCellOnPage.getHeight() * objCell.getBarBlockFillPercentage();
                    float y = frameOfCellOnPage.getHeight() - height;

                    CoordinateRect verticalChartFrame = new CoordinateRect(frameOfCellOnPage.getX(), frameOfCellOnPage.getY() + y, frameOfCellOnPage.getWidth(), height);

                    Integer filledColor = objCell.getBarBlockFilledColor();
                    PdfReportLayout.Companion.fillRect(page.getCanvas(), filledColor != null ? filledColor : Color.BLACK, verticalChartFrame);

                    // The cap is a line along the top of the filled part, and side borders are
                    // redrawn only as tall as the bar.
                    ArrayList<CellBorderLine> drawCaps = new ArrayList<>();

                    // The cap.
                    CellBorder cap = objCell.getBarBlockFilledBorderCap();
                    if (cap != null) {
                      drawCaps.add(CellBorderLine.Companion.create(
                          new CoordinatePoint(verticalChartFrame.getX(), verticalChartFrame.getY()),
                          new CoordinatePoint(verticalChartFrame.getX() + verticalChartFrame.getWidth(), verticalChartFrame.getY()),
                          cap.getBorderColor(), cap.getBorderWidth(), cap.getBorderType()));
                    }

                    CellBorder borderLeft = objCell.getBorderLeft();
                    if (borderLeft != null) {
                      drawCaps.add(CellBorderLine.Companion.create(
                          new CoordinatePoint(verticalChartFrame.getX(), verticalChartFrame.getY()),
                          new CoordinatePoint(verticalChartFrame.getX(), verticalChartFrame.getY() + verticalChartFrame.getHeight()),
                          borderLeft.getBorderColor(), borderLeft.getBorderWidth(), borderLeft.getBorderType()));
                      // Clearing the cell's left border stops the border pass below from drawing
                      // it at full cell height; the cell keeps this change after the page is done.
                      objCell.setBorderLeft(null);
                    }

                    CellBorder borderRight = objCell.getBorderRight();
                    if (borderRight != null) {
                      drawCaps.add(CellBorderLine.Companion.create(
                          new CoordinatePoint(verticalChartFrame.getX() + verticalChartFrame.getWidth(), verticalChartFrame.getY()),
                          new CoordinatePoint(verticalChartFrame.getX() + verticalChartFrame.getWidth(), verticalChartFrame.getY() + verticalChartFrame.getHeight()),
                          borderRight.getBorderColor(), borderRight.getBorderWidth(), borderRight.getBorderType()));
                      // Cleared for the same reason as the left border.
                      objCell.setBorderRight(null);
                    }

                    PdfReportLayout.Companion.drawLines(page.getCanvas(), drawCaps);
                    break;
                  }

                  case Horizontal: {
                    // The bar grows right from the frame's left edge: a 200-wide frame filled 0.4
                    // gives an 80-wide bar.
                    CoordinateRect horizontalChartFrame = new CoordinateRect(frameOfCellOnPage.getX(), frameOfCellOnPage.getY(), frameOfCellOnPage.getWidth() * objCell.getBarBlockFillPercentage(), frameOfCellOnPage.getHeight());

                    Integer filledColor = objCell.getBarBlockFilledColor();
                    PdfReportLayout.Companion.fillRect(page.getCanvas(), filledColor != null ? filledColor : Color.BLACK, horizontalChartFrame);

                    ArrayList<CellBorderLine> drawCaps = new ArrayList<>();

                    // The cap.
                    CellBorder cap = objCell.getBarBlockFilledBorderCap();
                    // For a horizontal bar the cap is a vertical line at the bar's right end, and
                    // top and bottom borders follow the bar's width.
                    if (cap != null) {
                      drawCaps.add(CellBorderLine.Companion.create(
                          new CoordinatePoint(horizontalChartFrame.getX() + horizontalChartFrame.getWidth(), horizontalChartFrame.getY()),
                          new CoordinatePoint(horizontalChartFrame.getX() + horizontalChartFrame.getWidth(), horizontalChartFrame.getY() + horizontalChartFrame.getHeight()),
                          cap.getBorderColor(), cap.getBorderWidth(), cap.getBorderType()));
                    }

                    // Top line.
                    CellBorder borderTop = objCell.getBorderTop();
                    if (borderTop != null) {
                      drawCaps.add(CellBorderLine.Companion.create(
                          new CoordinatePoint(horizontalChartFrame.getX(), horizontalChartFrame.getY()),
                          new CoordinatePoint(horizontalChartFrame.getX() + horizontalChartFrame.getWidth(), horizontalChartFrame.getY()),
                          borderTop.getBorderColor(), borderTop.getBorderWidth(), borderTop.getBorderType()));
                      // Cleared so the border pass below does not draw the top line across the
                      // whole cell.
                      objCell.setBorderTop(null);
                    }

                    CellBorder borderBottom = objCell.getBorderBottom();
                    if (borderBottom != null) {
                      drawCaps.add(CellBorderLine.Companion.create(
                          new CoordinatePoint(horizontalChartFrame.getX(), horizontalChartFrame.getY() + horizontalChartFrame.getHeight()),
                          new CoordinatePoint(horizontalChartFrame.getX() + horizontalChartFrame.getWidth(), horizontalChartFrame.getY() + horizontalChartFrame.getHeight()),
                          borderBottom.getBorderColor(), borderBottom.getBorderWidth(), borderBottom.getBorderType()));
                      // Cleared for the same reason as the top border.
                      objCell.setBorderBottom(null);
                    }

                    PdfReportLayout.Companion.drawLines(page.getCanvas(), drawCaps);
                    break;
                  }

                  default:
                    break;
                }
              }

              // A label is made only when both the text and its attributes are set, for full and
              // partial bars alike.
              String text = objCell.getBarBlockCapAnnotationText();
              TextAttributes annotationTextAttributes = objCell.getBarBlockCapAnnotationTextAttributes();
              if (text != null && annotationTextAttributes != null) {
                CoordinateRect annotationFrame;

                // A full bar uses the whole cell as its label frame.
                if (objCell.getBarBlockFillPercentage() == 1.0f) {
                  annotationFrame = frameOfCellOnPage;
                } else {
                  switch (objCell.getChartOrientation()) {
                    // The frame starts at the top of the filled part but keeps the full cell
                    // height: a frame at y 100, 80 high, filled 0.25 starts at 160 and is still 80
                    // high.
                    case Vertical: {
                      float percentageHeight = frameOfCellOnPage.getHeight() * objCell.getBarBlockFillPercentage();
                      float bottomOffset = frameOfCellOnPage.getHeight() - percentageHeight;

                      annotationFrame = new CoordinateRect(
                          frameOfCellOnPage.getX(),
                          frameOfCellOnPage.getY() + bottomOffset,
                          frameOfCellOnPage.getWidth(),
                          frameOfCellOnPage.getHeight());
                      break;
                    }

                    case Horizontal:
                      annotationFrame = new CoordinateRect(
                          frameOfCellOnPage.getX(),
                          frameOfCellOnPage.getY(),
                          frameOfCellOnPage.getWidth() * objCell.getBarBlockFillPercentage(),
                          frameOfCellOnPage.getHeight());
                      break;

                    default:
                      // Any other orientation throws here, whereas the bar drawing above simply
                      // draws nothing for it.
                      throw new NoWhenBranchMatchedException();
                  }
                }

                CoordinateSpacing annotationPadding = objCell.getBarBlockCapAnnotationTextPadding();
                float labelX;
                float labelY;
                float labelWidth;
                float labelHeight;
                switch (objCell.getChartOrientation()) {
                  case Vertical: {
                    // The label box is twice the frame width and centred on the frame's left edge:
                    // x 50 and width 20 give a box from 30 to 70 before padding. Its top is the
                    // top of the bar plus the top padding.
                    labelX = (annotationFrame.getX() - annotationFrame.getWidth()) + (annotationPadding != null ? annotationPadding.getHowMuchLeft() : 0.0f);
                    labelWidth = (annotationFrame.getWidth() * 2) - ((annotationPadding != null ? annotationPadding.getHowMuchLeft() : 0.0f) + (annotationPadding != null ? annotationPadding.getHowMuchRight() : 0.0f));
                    labelY = annotationFrame.getY() + (annotationPadding != null ? annotationPadding.getHowMuchTop() : 0.0f);
                    labelHeight = annotationFrame.getHeight();
                    break;
                  }

                  case Horizontal: {
                    // The text is measured with the horizontal padding and limited to the bar
                    // height, and its width sets the label width so the label ends exactly at the
                    // bar's right end.
                    float horizontalPadding = (annotationPadding != null ? annotationPadding.getHowMuchLeft() : 0.0f) + (annotationPadding != null ? annotationPadding.getHowMuchRight() : 0.0f);

                    // Measure the label within the bar height.
                    TextSize labelTextRectSize = LibraryPDFUtils.INSTANCE.getMeasuredTextWithAttributes(LibraryPDFUtils.INSTANCE.getTextPaint(annotationTextAttributes), text, horizontalPadding, annotationFrame.getHeight());

                    // Get the label width.
                    labelWidth = labelTextRectSize.getWidth();

                    // Align the label to the end of the bar.
                    labelX = annotationFrame.getX() + annotationFrame.getWidth() - labelWidth;

                    labelHeight = (annotationFrame.getHeight() * 2) - ((annotationPadding != null ? annotationPadding.getHowMuchTop() : 0.0f) + (annotationPadding != null ? annotationPadding.getHowMuchBottom() : 0.0f));

                    // The box starts one bar height above the bar and is twice its height: y 100
                    // and height 20 without padding give 80 to 120.
                    labelY = annotationFrame.getY() - annotationFrame.getHeight() + (annotationPadding != null ? annotationPadding.getHowMuchTop() : 0.0f);

                    // Centre the label vertically in the remaining space.
                    float howMuchSpaceRemaining = labelHeight - labelTextRectSize.getHeight();
                    // Text 10 high in that 40-high box leaves 30, so the top moves down by 15 to
                    // 95; text taller than the box is not moved.
                    if (howMuchSpaceRemaining > 0.0f) {
                      labelY += howMuchSpaceRemaining / 2;
                    }
                    break;
                  }

                  default:
                    throw new NoWhenBranchMatchedException();
                }

                // Stored as left, top, right and bottom, and drawn after the rest of the page so
                // it stays on top of all fills.
                postPageProductionDraws.add(new PostPageProductionDraw(
                    EnumLibraryPDFCoordinateCellType.Text,
                    new RectF(labelX, labelY, labelWidth + labelX, labelHeight + labelY),
                    annotationTextAttributes,
                    text));
              }
              break;
            }

            case Pie: {
              CellPieData pieInfo = objCell.getPieInfo();
              // Without pie data the cell shows only its background and borders.
              if (pieInfo == null) {
                break;
              }
              float pieX = frameOfCellOnPage.getX() + frameOfCellOnPage.getWidth() / 2;
              float pieY = frameOfCellOnPage.getY() + frameOfCellOnPage.getHeight() / 2;
              // The pie is centred in the frame and scaled from the shorter side: 200 by 100 with
              // a size share of 0.8 gives a radius of 100 / 2 * 0.8 = 40.
              float pieRadius = Float.min(frameOfCellOnPage.getWidth(), frameOfCellOnPage.getHeight()) / 2 * pieInfo.getPercentageOfRectSize();

              ChartPieWhole pie = pieInfo.getThePie();
              // With no slices, only an outline circle is drawn, and only when the outline flag is
              // set, using the outline border's color and width.
              if (pie == null) {
                // Without slices only the outline is drawn.
                if (pieInfo.isOutlineWhenNil()) {
                  PdfReportLayout.Companion.drawCircle(page.getCanvas(), pieX, pieY, pieRadius, pieInfo.getOutlineWhenNilBorder().getBorderColor(), pieInfo.getOutlineWhenNilBorder().getBorderWidth(), true);
                }
              } else {
                // layoutPie is called on the pie before it is drawn and before its slice
                // annotation fields are read below.
                PdfReportLayout.Companion.layoutPie(pie);
                PdfReportLayout.Companion.drawPie(page.getCanvas(), pie, pieX, pieY, pieRadius);

                // Frames of the annotations drawn so far, to move overlapping ones.
                ArrayList<RectF> annotationFrames = new ArrayList<>();
                for (ChartPieSlice slice : (java.util.List<ChartPieSlice>) pie.getPieSlices()) {
                  TextAttributes sliceAttributes = slice.getPieSliceAnnotationTextAttributes();
                  // Slices without the percentage flag or without attributes get no label.
                  if (!slice.isAddPieSlicePercentageAnnotation() || sliceAttributes == null) {
                    continue;
                  }
                  TextSize labelSize = PdfReportLayout.Companion.measureText(LibraryPDFUtils.INSTANCE.getTextPaint(sliceAttributes), slice.getPieSliceAnnotation());
                  // The anchor is found from the pie centre, radius, the pie's label distance
                  // share, the slice's label angle and its highlight offset, with no extra shift
                  // for this first placement.
                  PointF anchor = PdfReportLayout.Companion.polarPointWithDefaults(PdfReportLayout.Companion, pieX, pieY, pieRadius, pie.getPieSliceAnnotationDistanceFromCenterOfCircleInPercentage(),
                      slice.getPieSliceAnnotationAngleInRadians(), slice.isSliceShouldBeHighlightedWithOffset(), slice.getSliceShouldBeHighlightedWithOffsetAmount(), 0.0f, 128, null);

                  float labelX;
                  float labelY;
                  // The anchor names which corner or edge midpoint of the label sits on the anchor
                  // point: an anchor at 100,100 with a 40 by 10 label and BottomRight puts the
                  // label's top-left at 60,90.
                  switch (slice.getPieSliceAnnotationAnchor()) {
                    case BottomLeft:
                      labelX = anchor.x;
                      labelY = anchor.y - labelSize.getHeight();
                      break;
                    case BottomMiddle:
                      labelX = anchor.x - labelSize.getWidth() / 2;
                      labelY = anchor.y - labelSize.getHeight();
                      break;
                    case BottomRight:
                      labelX = anchor.x - labelSize.getWidth();
                      labelY = anchor.y - labelSize.getHeight();
                      break;
                    case LeftMiddle:
                      labelX = anchor.x;
                      labelY = anchor.y - labelSize.getHeight() / 2;
                      break;
                    case TopLeft:
                      labelX = anchor.x;
                      labelY = anchor.y;
                      break;
                    case TopMiddle:
                      labelX = anchor.x - labelSize.getWidth() / 2;
                      labelY = anchor.y;
                      break;
                    case TopRight:
                      labelX = anchor.x - labelSize.getWidth();
                      labelY = anchor.y;
                      break;
                    case RightMiddle:
                      labelX = anchor.x - labelSize.getWidth();
                      labelY = anchor.y - labelSize.getHeight() / 2;
                      break;
                    default:
                      throw new NoWhenBranchMatchedException();
                  }

                  RectF labelFrame = new RectF(labelX, labelY, labelX + labelSize.getWidth(), labelY + labelSize.getHeight());
                  RectF overlappingFrame = null;
                  // Only the first earlier label that intersects counts.
                  for (RectF drawnFrame : annotationFrames) {
                    if (RectF.intersects(drawnFrame, labelFrame)) {
                      overlappingFrame = drawnFrame;
                      break;
                    }
                  }

                  // The shift is the smaller side of the overlap, so a 5 by 8 overlap gives 5, and
                  // the anchor is found again with that shift along the slice. The moved label is
                  // not checked again, and its frame is recorded in place of the original.
                  if (overlappingFrame != null) {
                    RectF overlap = new RectF(overlappingFrame.left, overlappingFrame.top, overlappingFrame.right, overlappingFrame.bottom);
                    overlap.intersect(labelFrame);
                    float shift = Float.min(overlap.width(), overlap.height());
                    PointF shiftedAnchor = PdfReportLayout.Companion.polarPoint(pieX, pieY, pieRadius, pie.getPieSliceAnnotationDistanceFromCenterOfCircleInPercentage(),
                        slice.getPieSliceAnnotationAngleInRadians(), slice.isSliceShouldBeHighlightedWithOffset(), slice.getSliceShouldBeHighlightedWithOffsetAmount(), shift);
                    switch (slice.getPieSliceAnnotationAnchor()) {
                      case BottomLeft:
                        labelX = shiftedAnchor.x;
                        labelY = shiftedAnchor.y - labelSize.getHeight();
                        break;
                      case BottomMiddle:
                        labelX = shiftedAnchor.x - labelSize.getWidth() / 2;
                        labelY = shiftedAnchor.y - labelSize.getHeight();
                        break;
                      case BottomRight:
                        labelX = shiftedAnchor.x - labelSize.getWidth();
                        labelY = shiftedAnchor.y - labelSize.getHeight();
                        break;
                      case LeftMiddle:
                        labelX = shiftedAnchor.x;
                        labelY = shiftedAnchor.y - labelSize.getHeight() / 2;
                        break;
                      case TopLeft:
                        labelX = shiftedAnchor.x;
                        labelY = shiftedAnchor.y;
                        break;
                      case TopMiddle:
                        labelX = shiftedAnchor.x - labelSize.getWidth() / 2;
                        labelY = shiftedAnchor.y;
                        break;
                      case TopRight:
                        labelX = shiftedAnchor.x - labelSize.getWidth();
                        labelY = shiftedAnchor.y;
                        break;
                      case RightMiddle:
                        labelX = shiftedAnchor.x - labelSize.getWidth();
                        labelY = shiftedAnchor.y - labelSize.getHeight() / 2;
                        break;
                      default:
                        break;
                    }
                    annotationFrames.add(new RectF(labelX, labelY, labelSize.getWidth() + labelX, labelSize.getHeight() + labelY));
                  } else {
                    annotationFrames.add(labelFrame);
                  }

                  // The label is drawn with its own measured width, so its alignment has no spare
                  // room to act on.
                  TextPaint paint = LibraryPDFUtils.INSTANCE.getTextPaint(sliceAttributes);
                  PdfReportLayout.Companion.drawAlignedString(page.getCanvas(), paint, sliceAttributes.getTextAlignment(), slice.getPieSliceAnnotation(), labelSize.getWidth(), labelX, labelY);
                }
              }
              break;
            }

            default:
              break;
          }

          // Draw the cell borders.
          ArrayList<CellBorderLine> borderLines = new ArrayList<>();
          // The cell's own borders run along its frame edges; any side a bar cleared above is
          // skipped here.
          if (objCell.getBorderLeft() != null) {
            CellBorder border = objCell.getBorderLeft();
            borderLines.add(CellBorderLine.Companion.create(
                new CoordinatePoint(frameOfCellOnPage.getX(), frameOfCellOnPage.getY()),
                new CoordinatePoint(frameOfCellOnPage.getX(), frameOfCellOnPage.getY() + frameOfCellOnPage.getHeight()),
                border.getBorderColor(), border.getBorderWidth(), border.getBorderType()));
          }
          if (objCell.getBorderTop() != null) {
            CellBorder border = objCell.getBorderTop();
            borderLines.add(CellBorderLine.Companion.create(
                new CoordinatePoint(frameOfCellOnPage.getX(), frameOfCellOnPage.getY()),
                new CoordinatePoint(frameOfCellOnPage.getX() + frameOfCellOnPage.getWidth(), frameOfCellOnPage.getY()),
                border.getBorderColor(), border.getBorderWidth(), border.getBorderType()));
          }
          if (objCell.getBorderRight() != null) {
            CellBorder border = objCell.getBorderRight();
            borderLines.add(CellBorderLine.Companion.create(
                new CoordinatePoint(frameOfCellOnPage.getX() + frameOfCellOnPage.getWidth(), frameOfCellOnPage.getY()),
                new CoordinatePoint(frameOfCellOnPage.getX() + frameOfCellOnPage.getWidth(), frameOfCellOnPage.getY() + frameOfCellOnPage.getHeight()),
                border.getBorderColor(), border.getBorderWidth(), border.getBorderType()));
          }
          if (objCell.getBorderBottom() != null) {
            CellBorder border = objCell.getBorderBottom();
            borderLines.add(CellBorderLine.Companion.create(
                new CoordinatePoint(frameOfCellOnPage.getX(), frameOfCellOnPage.getY() + frameOfCellOnPage.getHeight()),
                new CoordinatePoint(frameOfCellOnPage.getX() + frameOfCellOnPage.getWidth(), frameOfCellOnPage.getY() + frameOfCellOnPage.getHeight()),
                border.getBorderColor(), border.getBorderWidth(), border.getBorderType()));
          }
          // drawLines is called only when there is at least one side to draw.
          if (!borderLines.isEmpty()) {
            PdfReportLayout.Companion.drawLines(page.getCanvas(), borderLines);
          }
        }

        // Draw the cell groups of this page.
        for (CellGroup cellGroup : pagesDataCellGroups.get(pageIndex)) {
          CoordinateRect groupRect = cellGroup.getPageRect();
          if (groupRect == null) {
            continue;
          }
          switch (cellGroup.getType()) {
            // A missing outline border falls back to red at width 5; group types other than
            // BorderOutline draw nothing.
            case BorderOutline: {
              CellBorder border = cellGroup.getBorderOutline();
              Integer borderColor = border != null ? border.getBorderColor() : Color.RED;
              float borderWidth = border != null ? border.getBorderWidth() : 5.0f;
              PdfReportLayout.Companion.drawRoundRect(page.getCanvas(), groupRect, cellGroup.getBorderOutlineCornerRadius(), borderColor, borderWidth,
                  cellGroup.isBorderOutlineShadow(), cellGroup.getBorderOutlineShadowOffset(), cellGroup.getBorderOutlineShadowColor(), cellGroup.getBorderOutlineShadowBlur());
              break;
            }
            default:
              break;
          }
        }

        // Draw labels for bar charts.
        if (!postPageProductionDraws.isEmpty()) {
          // Only Text entries are drawn, and only when both text and attributes are present, at
          // the top-left of the stored rect with its width.
          for (PostPageProductionDraw draw : postPageProductionDraws) {
            switch (draw.getDrawType()) {
              case Text: {
                String baseString = draw.getDrawText();
                TextAttributes attributes = draw.getDrawWithAttributes();
                if (baseString != null && attributes != null) {
                  TextPaint paint = LibraryPDFUtils.INSTANCE.getTextPaint(attributes);
                  PdfReportLayout.Companion.drawAlignedString(page.getCanvas(), paint, attributes.getTextAlignment(), baseString, draw.getDrawInRect().width(), draw.getDrawInRect().left, draw.getDrawInRect().top);
                }
                break;
              }
              default:
                break;
            }
          }
        }

        // Finish the page.
        pdfDocument.finishPage(page);
      }

      // The document is written only after all pages are drawn; opening the stream already emptied
      // the file, so a failure before this point leaves it empty.
      pdfDocument.writeTo(fileOutputStream);
    } catch (Exception ex) {
      throw ex;
    } finally {
      // Close the document stream.
      fileOutputStream.flush();
      fileOutputStream.close();
      pdfDocument.close();
    }
  }

}
