/*
 * Turns a report model into pages of positioned cells and annotation groups, and supplies Canvas
 * drawing and pie-chart geometry helpers. build lays out the page header and footer once, prepares
 * one header table and one footer table per section, then walks every section's data rows, placing
 * them with addBlocks and closing pages with flushPage. Those three methods share the cursor, the
 * remaining height, the in-progress cell and annotation lists and the headerWritten and overflowed
 * flags, and flushPage relies on the state addBlocks leaves behind. The Companion methods keep no
 * state of their own: layoutPie fills in slice angles, labels and offsets that drawPie then reads.
 */
package za.co.brivevo.librarypdf.utils;

import app.pdf.model.CellBorderLine;
import app.pdf.model.CellGroup;
import app.pdf.model.ChartPieSlice;
import app.pdf.model.ChartPieWhole;
import app.pdf.model.CoordinateRect;
import app.pdf.model.PdfCoordinateCell;
import app.pdf.model.Report;
import app.pdf.model.ReportItem2;
import app.pdf.model.CoordinateSpacing;
import app.pdf.model.ReportSection;
import app.pdf.model.ReportTable;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import pdflayout.PdfLayoutResult;
import pdflayout.TextSize;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import za.co.brivevo.librarypdf.LibraryPDFConstants;

/**
 * One instance holds the state of a layout run; build clears pages and annotationPages but adds
 * onto topOffset, bottomOffset, topItems and bottomItems, so those carry into any further build on
 * the same instance.
 */
public final class PdfReportLayout {

	public static final Companion Companion = new Companion(null);
	/**
	 * Total height of the page header rows, which is also the y where content starts and the
	 * cursor value after each page flush.
	 */
	public float topOffset;
	/**
	 * Total height of the page footer rows, measured before any footer row is positioned.
	 */
	public float bottomOffset;
	public CoordinateRect pageFrame;
	/**
	 * One list of cells per finished page, in page order.
	 */
	public ArrayList pages;
	/**
	 * One list of annotation groups per finished page, at the same positions as pages.
	 */
	public ArrayList annotationPages;
	public ArrayList topItems;
	public ArrayList bottomItems;
	/**
	 * Y where the next row will be placed on the page in progress.
	 */
	public float cursorY;
	/**
	 * Height still free on the page in progress; addBlocks subtracts from it, flushPage restores
	 * it to the content height, and build compares row heights against it.
	 */
	public float availableHeight;
	/**
	 * Area between page header and footer, used for the full height of each new page.
	 */
	public CoordinateRect contentFrame;
	/**
	 * Cells of the page in progress; it always begins with the page header cells.
	 */
	public ArrayList currentItems;
	/**
	 * Annotation groups of the page in progress.
	 */
	public ArrayList currentAnnotations;
	/**
	 * True once the current section's header is on the page; cleared by a section footer or a page
	 * flush.
	 */
	public boolean headerWritten;
	/**
	 * True once a section footer has been appended after a row, so flushPage does not add that
	 * footer a second time.
	 */
	public boolean overflowed;

	/**
	 * Offsets start at 0 and both frames are empty until build sets them.
	 */
	public PdfReportLayout() {
		this.pages = new ArrayList();
		this.annotationPages = new ArrayList();
		this.topItems = new ArrayList();
		this.bottomItems = new ArrayList();
		this.pageFrame = new CoordinateRect(0F, 0F, 0F, 0F);
		this.contentFrame = new CoordinateRect(0F, 0F, 0F, 0F);
		this.currentItems = new ArrayList();
		this.currentAnnotations = new ArrayList();
		this.topOffset = 0f;
		this.bottomOffset = 0f;
	}

	/**
	 * Returns the finished pages and the parallel annotation pages. Page header and footer rows
	 * are positioned once here, and their cells are reused on every page through topItems and
	 * bottomItems.
	 */
	public final PdfLayoutResult build(CoordinateRect pdfPageFrame, Report withReportInfo) {
		Intrinsics.checkNotNullParameter(pdfPageFrame, "pdfPageFrame");
		Intrinsics.checkNotNullParameter(withReportInfo, "withReportInfo");
		this.pages.clear();
		this.annotationPages.clear();
		this.pageFrame = pdfPageFrame;
		if (withReportInfo.getReportPageHeader() != null) {
			ArrayList header = withReportInfo.getReportPageHeader();
			Intrinsics.checkNotNull(header);
			CoordinateSpacing leftMargins = withReportInfo.getReportPageHeaderMargins();
			// A missing margin object counts as 0 on that side; width is the page width less both
			// margins, e.g. 595 wide with margins 20 and 20 gives 555, starting at x 20.
			float marginLeft = leftMargins != null ? leftMargins.getHowMuchLeft() : 0f;
			CoordinateSpacing rightMargins = withReportInfo.getReportPageHeaderMargins();
			float marginRight = rightMargins != null ? rightMargins.getHowMuchRight() : 0f;
			float width = this.pageFrame.getWidth() - (marginRight + marginLeft);
			for (Object object : header) {
				ReportItem2 item = (ReportItem2) object;
				item.layout(marginLeft, width);
				// Each header item is placed at the running topOffset, which then grows by its
				// height, e.g. items of 20 and 30 land at 0 and 20 and leave topOffset at 50. The
				// return value of placeCells is not used here.
				item.placeCells(this.topOffset);
				this.topItems.addAll(item.getCells());
				this.topOffset += item.getTotalHeight();
			}
		}

		if (withReportInfo.getReportPageFooter() != null) {
			ArrayList footer = withReportInfo.getReportPageFooter();
			Intrinsics.checkNotNull(footer);
			CoordinateSpacing leftMargins = withReportInfo.getReportPageFooterMargins();
			float marginLeft = leftMargins != null ? leftMargins.getHowMuchLeft() : 0f;
			CoordinateSpacing rightMargins = withReportInfo.getReportPageFooterMargins();
			float marginRight = rightMargins != null ? rightMargins.getHowMuchRight() : 0f;
			float width = this.pageFrame.getWidth() - (marginRight + marginLeft);
			for (Object object : footer) {
				ReportItem2 item = (ReportItem2) object;
				item.layout(marginLeft, width);
				// This first pass only measures, because the total footer height must be known
				// before the first footer row can be positioned.
				bottomOffset += item.getTotalHeight();
			}
			// Footer rows are stacked upwards from the bottom edge of the page.
			float bottomY = pageFrame.getHeight() - bottomOffset;
			for (Object object : footer) {
				ReportItem2 item = (ReportItem2) object;
				// Here the return value of placeCells chains the rows, e.g. an 842 high page with
				// 50 of footer starts the first footer row at 792.
				bottomY = item.placeCells(bottomY);
				this.bottomItems.addAll(item.getCells());
			}
		}

		// One entry per section in section order, so the index in the second loop picks the
		// matching pair; a section without header or footer rows still gets an entry, built with
		// null rows.
		ArrayList headerTables = new ArrayList();
		ArrayList footerTables = new ArrayList();
		for (Object object : withReportInfo.getReportSections()) {
			ReportSection section = (ReportSection) object;
			CoordinateSpacing leftMargins = section.getSpacing();
			float marginLeft = leftMargins != null ? leftMargins.getHowMuchLeft() : 0f;
			CoordinateSpacing rightMargins = section.getSpacing();
			float marginRight = rightMargins != null ? rightMargins.getHowMuchRight() : 0f;
			float width = this.pageFrame.getWidth() - (marginRight + marginLeft);
			if (section.getHeaderRows() != null) {
				ArrayList headerRows = section.getHeaderRows();
				Intrinsics.checkNotNull(headerRows);
				for (Object itemObject : headerRows) {
					ReportItem2 item = (ReportItem2) itemObject;
					// Section header and footer rows are laid out here in the section's margins,
					// once; the loop below only places them through addBlocks and flushPage.
					item.layout(marginLeft, width);
				}
				headerTables.add(ReportTable.factory.create(section.getIdentifier(), headerRows));
			} else
				headerTables.add(ReportTable.factory.create(section.getIdentifier(), null));

			if (section.getFooterRows() != null) {
				ArrayList footerRows = section.getFooterRows();
				Intrinsics.checkNotNull(footerRows);
				for (Object itemObject : footerRows) {
					ReportItem2 item = (ReportItem2) itemObject;
					item.layout(marginLeft, width);
				}
				footerTables.add(ReportTable.factory.create(section.getIdentifier(), footerRows));
			} else
				footerTables.add(ReportTable.factory.create(section.getIdentifier(), null));
		}
		// The content area sits between page header and footer, e.g. 842 high with 50 above and 50
		// below leaves 742; availableHeight starts at this value and cursorY at its top.
		this.contentFrame = new CoordinateRect(0f, this.topOffset, this.pageFrame.getWidth(), this.pageFrame.getHeight() - (this.topOffset + this.bottomOffset));
		 this.availableHeight = this.contentFrame.getHeight();
		 this.cursorY = this.topOffset;
		this.currentItems.addAll(this.topItems);
		// Placeholder table without rows, so the final flushPage has a table to read even when
		// there are no sections.
		ReportTable activeFooter = ReportTable.factory.create("Bupkis", null);
		int index = 0;
		for (Object sectionObject : withReportInfo.getReportSections()) {
			ReportSection section = (ReportSection) sectionObject;
			// A section that repeats its header starts on a new page, but only when the cursor has
			// moved below the content top and the page already holds cells.
			if (section.isRepeatHeader() && this.cursorY != this.topOffset && !this.currentItems.isEmpty()) {
				this.cursorY = this.flushPage(this.cursorY, null);
			}

			Object header = headerTables.get(index);
			Intrinsics.checkNotNullExpressionValue(header, "get(...)");
			ReportTable activeHeader = (ReportTable)header;
			Object footer = footerTables.get(index);
			Intrinsics.checkNotNullExpressionValue(footer, "get(...)");
			activeFooter = (ReportTable)footer;
			CoordinateSpacing leftMargins = section.getSpacing();
			float marginLeft = leftMargins != null ? leftMargins.getHowMuchLeft() : 0f;
			CoordinateSpacing rightMargins = section.getSpacing();
			float marginRight = rightMargins != null ? rightMargins.getHowMuchRight() : 0f;
			float width = this.pageFrame.getWidth() - (marginRight + marginLeft);
			int rowIndex = 0;

			for (Object itemObject : section.getDataRows()) {
				ReportItem2 item = (ReportItem2) itemObject;
				// The section header goes down before a section's first row and again after each
				// section footer or page flush. If header, footer and this row together exceed the
				// space left, e.g. 40 + 30 + 650 > 700, the page is closed first. Header cells are
				// added with copy true because the same rows are placed again on later pages.
				if (!this.headerWritten) {
					if (activeHeader.getTotalHeight() + activeFooter.getTotalHeight() + item.getTotalHeight() > this.availableHeight)
						this.cursorY = this.flushPage(this.cursorY, activeFooter.getRows());
					this.cursorY = this.addBlocks(activeHeader.getRows(), this.cursorY, true);
					this.headerWritten = true;
				}

				item.layout(marginLeft, width);
				// rowIndex holds the current row's position; adding 2 and comparing with the size
				// tests whether a following row exists, e.g. with 3 rows the row at 0 sees 3 >= 2
				// and reads row 1, while the row at 2 sees 3 >= 4 fail and gets no next row.
				// rowIndex is set to current + 1 at the end of the iteration.
				int nextIndex = rowIndex;
				// With no following row this stays true, so the last row of each section is always
				// followed by the section footer, without forcing a new page.
				boolean needsBreakAfterRow = true;
				boolean wantsFlushAfterRow = false;
				ReportItem2 nextItem = null;
				rowIndex += 2;
				if (section.getDataRows().size() >= rowIndex) {
					nextItem = section.getDataRows().get(nextIndex + 1);
				}

				// Close the section footer when this row and the next one would not fit together.
				if (nextItem != null) {
					nextItem.layout(marginLeft, width);
					// The test uses the space left before this row is added, e.g. 300 + 250 + 30 >
					// 550 appends the section footer after this row and then closes the page.
					needsBreakAfterRow = item.getTotalHeight() + nextItem.getTotalHeight() + activeFooter.getTotalHeight() > this.availableHeight;
					wantsFlushAfterRow = needsBreakAfterRow;
				}
				// Data row cells join the page without copying, since each data row is placed only
				// here.
				this.cursorY = this.addBlocks(CollectionsKt.arrayListOf(new ReportItem2[]{item}), this.cursorY, false);
				if (needsBreakAfterRow) {
					this.cursorY = this.addBlocks(activeFooter.getRows(), this.cursorY, true);
					// overflowed tells flushPage the footer is already on the page; clearing
					// headerWritten makes the next row start with the section header again.
					this.overflowed = true;
					this.headerWritten = false;
				}

				// A page break follows only when a next row exists and the pair did not fit; after
				// a section's last row the page stays open for the next section.
				if (wantsFlushAfterRow)
					this.cursorY = this.flushPage(this.cursorY, activeFooter.getRows());

				rowIndex = nextIndex+1;
			}
			++index;
		}
		// Closes the last page with the last section's footer, which flushPage adds only when
		// overflowed is still false.
		this.cursorY = this.flushPage(this.cursorY, activeFooter.getRows());
		return new PdfLayoutResult(this.pages, this.annotationPages);
	}

	/**
	 * Places each row from startY downward by chaining the return value of placeCells, adds its
	 * cells and annotation groups to the page in progress and takes their combined height off
	 * availableHeight. Null blocks return startY and leave availableHeight unchanged.
	 */
	public final float addBlocks(ArrayList blocks, float startY, boolean copy) {
		if (blocks == null) {
			return startY;
		}
		float y = startY;
		float totalHeight = 0f;
		for (ReportItem2 item : (ArrayList<ReportItem2>) blocks) {
			y = item.placeCells(y);
			List cells = item.getCells();
			// With copy true each cell goes through copy$default and the returned cells join the
			// page, so rows placed again later add those results rather than their own cell list;
			// with false the row's own cells are added.
			if (copy) {
				List copiedCells = new ArrayList();
				Collection cellCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(cells, 10));
				for(Object thisObject : ((Iterable<?>)cells)){
					PdfCoordinateCell cell = (PdfCoordinateCell)thisObject;
					cellCopies.add(PdfCoordinateCell.copy$default( cell,
							null,null,0,0,null,null,null,null,null,
							null,null,null,null,null,null,
							null,null,null,null,null,null,
							null,null,0f,null,0f,
							null,null,null,null,1073741823,null ));
				}
				copiedCells.addAll(cellCopies);
				this.currentItems.addAll(copiedCells);
			} else {
				this.currentItems.addAll((Collection)cells);
			}
			totalHeight += item.getTotalHeight();
			// Annotation groups follow the same copy rule; a null result from getSpannedCells adds
			// nothing.
			List annotationCells = item.getSpannedCells();
			if(annotationCells != null){
				if(copy){
					ArrayList copiedAnnotations = new ArrayList();
					Collection annotationCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(annotationCells, 10));
					for(Object thisAnnotationCellObject : (Iterable<?>) annotationCells){
						CellGroup cell = (CellGroup)thisAnnotationCellObject;
						annotationCopies.add(
							CellGroup.copy$default(
								cell,
								null,null,0,0,null,null,null,
								0f,false,null,0,0f,4095, null )
						);
					}
					copiedAnnotations.addAll(annotationCopies);
					this.currentAnnotations.addAll(copiedAnnotations);
				}
				else{
					this.currentAnnotations.addAll((Collection) annotationCells);
				}
			}
		}
		// The height of all rows is subtracted once, after the loop.
		this.availableHeight -= totalHeight;
		return y;
	}

	/**
	 * Closes the page in progress: adds the section footer when allowed, then the page footer
	 * cells, then stores the results of copy$default for every cell and annotation group as one
	 * entry each in pages and annotationPages. It then resets the in-progress state and returns
	 * topOffset as the cursor for the new page. Footer rows placed here do not reduce
	 * availableHeight, which is reset at the end anyway.
	 */
	public final float flushPage(float startY, ArrayList footer) {
		float y = startY;
		// overflowed true means a section footer was already appended after a row, so it is
		// skipped here; a null footer adds nothing.
		if (!this.overflowed && footer != null) {
			for (Object itemObject : footer) {
				ReportItem2 item = (ReportItem2) itemObject;
				y = item.placeCells(y);
				this.currentItems.addAll(item.getCells());
			}
		}
		// Page footer cells go last; they were positioned once in build.
		this.currentItems.addAll(this.bottomItems);
		List pageCells = new ArrayList();
		Collection cellCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.currentItems, 10));
		for(Object thisObject : ((Iterable<?>)this.currentItems)){
			PdfCoordinateCell cell = (PdfCoordinateCell)thisObject;
			cellCopies.add(PdfCoordinateCell.copy$default( cell,
				null,null,0,0,null,null,null,null,null,
				null,null,null,null,null,null,
				null,null,null,null,null,null,
				null,null,0f,null,0f,
				null,null,null,null,1073741823,null ));
		}
		pageCells.addAll(cellCopies);
		this.pages.add(pageCells);
		List pageAnnotations = new ArrayList();

		Collection annotationCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.currentAnnotations, 10));
		for(Object thisAnnotationCellObject : (Iterable<?>) this.currentAnnotations){
			CellGroup cell = (CellGroup)thisAnnotationCellObject;
			annotationCopies.add(
				CellGroup.copy$default(
					cell,
					null,null,0,0,null,null,null,
					0f,false,null,0,0f,4095, null )
			);
		}
		pageAnnotations.addAll(annotationCopies);
		this.annotationPages.add(pageAnnotations);

		// The new page starts with only the page header cells, no section header and the full
		// content height.
		this.currentItems.clear();
		this.currentAnnotations.clear();
		this.currentItems.addAll(this.topItems);
		this.headerWritten = false;
		this.overflowed = false;
		this.availableHeight = this.contentFrame.getHeight();
		return this.topOffset;
	}

	public static final class Companion {

		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Uses π to the digits shown, e.g. -90 gives about -1.5708.
		 */
		public final double toRadians(double degrees) {
			return degrees * 3.14159265358979323846 / 180.0;
		}

		/**
		 * Strokes each line with its own Paint holding its width, colour and, when getLineDash is
		 * non-null, a dash pattern with phase 0.
		 */
		public final void drawLines(Canvas onCanvas, ArrayList theLines) {
			Intrinsics.checkNotNullParameter(onCanvas, "onCanvas");
			Intrinsics.checkNotNullParameter(theLines, "theLines");
			onCanvas.save();
			for (CellBorderLine line : (ArrayList<CellBorderLine>) theLines) {
				Paint paint = new Paint();
				paint.setStrokeWidth(line.getLineWidth());
				if (line.getLineDash() != null) {
					paint.setPathEffect(new DashPathEffect(line.getLineDash(), 0F));
				}
				paint.setColor(line.getLineColor());
				paint.setStyle(Paint.Style.STROKE);
				paint.setAntiAlias(true);
				paint.setDither(true);

				onCanvas.drawLine(line.getLineStartingPoint().getX(), line.getLineStartingPoint().getY(), line.getLineEndingPoint().getX(), line.getLineEndingPoint().getY(), paint);
			}
			onCanvas.restore();
		}

		/**
		 * Strokes a circle outline only, never fills it; withDash uses a pattern of 2 on and 3
		 * off. The oval bounds come from rectAroundCenter for the given centre and radius.
		 */
		public final void drawCircle(Canvas onCanvas, float atX, float atY, float radius, int withColor, float withLineSize, boolean withDash) {
			Intrinsics.checkNotNullParameter(onCanvas, "onCanvas");
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(withColor);
			paint.setStrokeWidth(withLineSize);
			if (withDash) {
				paint.setPathEffect(new DashPathEffect(new float[]{2F, 3F}, 0F));
			}
			paint.setAntiAlias(true);
			paint.setDither(true);
			PointF center = new PointF(atX, atY);
			RectF bounds = LibraryPDFUtils.INSTANCE.rectAroundCenter(center, radius);
			Path path = new Path();
			path.moveTo(atX, atY);
			path.addOval(bounds, Path.Direction.CCW);
			path.close();
			onCanvas.drawPath(path, paint);
		}

		/**
		 * Draws each slice as a filled wedge and then its outline, centred on atX, atY moved by
		 * the slice's offset deltas; those deltas and all angles are set by layoutPie, so that has
		 * to run first.
		 */
		public final void drawPie(Canvas onCanvas, ChartPieWhole thePie, float atX, float atY, float withRadius) {
			Intrinsics.checkNotNullParameter(onCanvas, "onCanvas");
			Intrinsics.checkNotNullParameter(thePie, "thePie");
			for (ChartPieSlice slice : (List<ChartPieSlice>) thePie.getPieSlices()) {
				Paint fillPaint = new Paint();
				fillPaint.setStyle(Paint.Style.FILL);
				fillPaint.setColor(slice.getPieSliceFillColor());
				fillPaint.setAntiAlias(true);
				fillPaint.setDither(true);
				Paint borderPaint = new Paint();
				borderPaint.setStyle(Paint.Style.STROKE);
				borderPaint.setColor(slice.getPieSliceBorderColor());
				borderPaint.setStrokeWidth(slice.getPieSliceBorderWidth());
				borderPaint.setAntiAlias(true);
				borderPaint.setDither(true);
				borderPaint.setStrokeCap(Paint.Cap.ROUND);
				borderPaint.setStrokeJoin(Paint.Join.ROUND);
				PointF center = new PointF(
					(float)slice.getPieSliceOffsetDeltaX() + atX,
					(float)slice.getPieSliceOffsetDeltaY() + atY
				);

				RectF bounds = LibraryPDFUtils.INSTANCE.rectAroundCenter(center, withRadius);
				Path fillPath = new Path();
				fillPath.moveTo(center.x, center.y);
				// A sweep of exactly 360 uses addOval because Path.arcTo treats the sweep angle
				// mod 360, so a full turn would give no arc.
				if (slice.getPieSliceSweepAngle() == 360f) {
					fillPath.addOval(bounds, Path.Direction.CCW);
				} else {
					// forceMoveTo false joins the centre point to the arc start, and close returns
					// to the centre, which gives the wedge shape.
					fillPath.arcTo(bounds, slice.getPieSliceStartAngle(), slice.getPieSliceSweepAngle(), false);
				}

				fillPath.close();
				onCanvas.drawPath(fillPath, fillPaint);
				Path borderPath = new Path();
				borderPath.moveTo(center.x, center.y);
				// The outline always uses arcTo, including for a full-circle slice.
				borderPath.arcTo(bounds, slice.getPieSliceStartAngle(), slice.getPieSliceSweepAngle(), false);
				borderPath.close();
				onCanvas.drawPath(borderPath, borderPaint);
			}

		}

		/**
		 * Fills from x, y to x + width, y + height; a null withColor keeps the Paint's default
		 * colour.
		 */
		public final void fillRect(Canvas onCanvas, Integer withColor, CoordinateRect theRect) {
			Intrinsics.checkNotNullParameter(onCanvas, "onCanvas");
			Intrinsics.checkNotNullParameter(theRect, "theRect");
			Paint paint = new Paint();
			if (withColor != null) {
				paint.setColor(withColor);
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setDither(true);

			onCanvas.save();
			onCanvas.drawRect(
				theRect.getX(),
				theRect.getY(),
				(theRect.getX() + theRect.getWidth()),
				(theRect.getY() + theRect.getHeight()),
				paint
			);
			onCanvas.restore();
		}

		/**
		 * Strokes the outline only, with the same corner radius on both axes; a null colour or
		 * line size keeps the Paint default, and the shadow layer is set only when withShadow is
		 * true.
		 */
		public final void drawRoundRect(Canvas onCanvas, CoordinateRect theRect, float withCornerRadius, Integer withLineColor, Float withLineSize, boolean withShadow, PointF shadowOffset, int withShadowColor, float withShadowRadius) {
			Intrinsics.checkNotNullParameter(onCanvas, "onCanvas");
			Intrinsics.checkNotNullParameter(theRect, "theRect");
			Intrinsics.checkNotNullParameter(shadowOffset, "shadowOffset");
			Paint paint = new Paint();
			if (withLineColor != null) {
				paint.setColor(withLineColor);
			}
			if (withLineSize != null) {
				paint.setStrokeWidth(withLineSize);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setDither(true);
			if (withShadow) {
				paint.setShadowLayer(withShadowRadius, shadowOffset.x, shadowOffset.y, withShadowColor);
			}

			onCanvas.save();
			onCanvas.drawRoundRect(
				new RectF(
					theRect.getX(),
					theRect.getY(),
					(theRect.getX() + theRect.getWidth()),
					(theRect.getY() + theRect.getHeight())
				),
				withCornerRadius, withCornerRadius, paint
			);
			onCanvas.restore();
		}

		/**
		 * Wraps the text to width truncated to int, e.g. 120.7 gives 120, aligns each line within
		 * that width and draws the layout with its top-left corner at x, y through a translate
		 * between save and restore. LEFT maps to ALIGN_NORMAL, CENTER to ALIGN_CENTER and RIGHT to
		 * ALIGN_OPPOSITE; line spacing is unscaled and font padding is left out.
		 */
		public final void drawAlignedText(Canvas onCanvas, TextPaint withAttributedPaint, Paint.Align textAlignment, SpannableStringBuilder theText, float width, float x, float y) {
			Intrinsics.checkNotNullParameter(onCanvas, "onCanvas");
			Intrinsics.checkNotNullParameter(withAttributedPaint, "withAttributedPaint");
			Intrinsics.checkNotNullParameter(textAlignment, "textAlignment");
			Intrinsics.checkNotNullParameter(theText, "theText");
			android.text.Layout.Alignment alignment = null;
			switch (textAlignment) {
				case LEFT:
					alignment = android.text.Layout.Alignment.ALIGN_NORMAL;
					break;
				case CENTER:
					alignment = android.text.Layout.Alignment.ALIGN_CENTER;
					break;
				case RIGHT:
					alignment = android.text.Layout.Alignment.ALIGN_OPPOSITE;
					break;
				default:
					alignment = android.text.Layout.Alignment.ALIGN_NORMAL;
					break;
			}

			 android.text.StaticLayout.Builder builder = android.text.StaticLayout.Builder.obtain(theText, 0, theText.length(), withAttributedPaint, (int)width)
				.setAlignment(alignment).setLineSpacing(0f, 1f).setIncludePad(false);
			Intrinsics.checkNotNullExpressionValue(builder, "setIncludePad(...)");
			StaticLayout staticLayout = builder.build();
			onCanvas.save();
			onCanvas.translate(x, y);
			staticLayout.draw(onCanvas);
			onCanvas.restore();

		}

		/**
		 * Same wrapping, alignment mapping and drawing as drawAlignedText, for a plain String.
		 */
		public final void drawAlignedString(Canvas onCanvas, TextPaint withAttributedPaint, Paint.Align textAlignment, String theText, float width, float x, float y) {
			Intrinsics.checkNotNullParameter(onCanvas, "onCanvas");
			Intrinsics.checkNotNullParameter(withAttributedPaint, "withAttributedPaint");
			Intrinsics.checkNotNullParameter(textAlignment, "textAlignment");
			Intrinsics.checkNotNullParameter(theText, "theText");
			android.text.Layout.Alignment alignment = null;
			switch (textAlignment) {
				case LEFT:
					alignment = android.text.Layout.Alignment.ALIGN_NORMAL;
					break;
				case CENTER:
					alignment = android.text.Layout.Alignment.ALIGN_CENTER;
					break;
				case RIGHT:
					alignment = android.text.Layout.Alignment.ALIGN_OPPOSITE;
					break;
				default:
					alignment = android.text.Layout.Alignment.ALIGN_NORMAL;
					break;
			}

			StaticLayout staticLayout = StaticLayout.Builder.obtain(theText, 0, theText.length(), withAttributedPaint, (int)width)
				.setAlignment(alignment).setLineSpacing(0f, 1f).setIncludePad(false)
				.build();
			onCanvas.save();
			onCanvas.translate(x, y);
			staticLayout.draw(onCanvas);
			onCanvas.restore();

		}

		// Bit 0x80 of the mask selects the default (0) for the extra radius.
		public static PointF polarPointWithDefaults(Companion companion, float atX, float atY, float withRadius, float withRingRadius, double withAngle, boolean withOffset, float offsetAmount, float withOffsetAmount, int mask, Object object) {

			// Every other argument passes through to polarPoint unchanged; only bit 0x80 of mask
			// is read.
			return companion.polarPoint(
				atX,
				atY,
				withRadius,
				withRingRadius,
				withAngle,
				withOffset,
				offsetAmount,
				(mask & 128) != 0 ? (float)0 : withOffsetAmount
			);
		}

		/**
		 * Returns the point at withAngle radians from atX, atY. The distance is the radius, plus
		 * offsetAmount when withOffset is true, plus withOffsetAmount, all times withRingRadius,
		 * e.g. radius 100, no offset, extra 0, ring 0.5 and angle 0 give atX + 50, atY. With
		 * Canvas y growing downward, positive angles turn clockwise on the page.
		 */
		public final PointF polarPoint(float atX, float atY, float withRadius, float withRingRadius, double withAngle, boolean withOffset, float offsetAmount, float withOffsetAmount) {
			double baseRadius = ((withOffset ? withRadius + offsetAmount : withRadius) + withOffsetAmount) * withRingRadius;
			double deltaX = Math.cos(withAngle) * baseRadius;
			double deltaY = baseRadius * Math.sin(withAngle);
			return new PointF(atX + (float)deltaX, atY + (float)deltaY);
		}

		/**
		 * Sets each slice's start, sweep and end angles in degrees, proportional to its value,
		 * plus its percentage label, label angle, anchor and highlight offset. E.g. values 1 and 3
		 * give a total of 4: the first slice starts at -90, sweeps 90, has mid -45, ends at 0 and
		 * reads 25%; the second starts at 0, sweeps 270, has mid 135, ends at 270 and reads 75%.
		 */
		public final void layoutPie(ChartPieWhole forPie) {
			Intrinsics.checkNotNullParameter(forPie, "forPie");
			double total = 0.0D;
			Iterator<ChartPieSlice> iterator = ((List<ChartPieSlice>)forPie.getPieSlices()).iterator();
			while(iterator.hasNext()) {
				ChartPieSlice slice = iterator.next();
				total += slice.getPieSliceValue();
			}

			// Slices start at the top of the circle.
			double currentAngle = -90.0;
			Iterator<ChartPieSlice> sliceIterator = ((List<ChartPieSlice>)forPie.getPieSlices()).iterator();
			while(sliceIterator.hasNext()) {
				ChartPieSlice slice = sliceIterator.next();
				slice.setPieSliceStartAngle((float)currentAngle);
				double percent = slice.getPieSliceValue() / total * (double)100;
				// The label is the percentage rounded to one decimal with a % sign; if
				// roundToDecimals throws, roundWithPrecision with one decimal supplies it instead.
				try {
					slice.setPieSliceAnnotation(LibraryPDFUtils.INSTANCE.roundToDecimals(percent, 1) + "%");
				} catch (Exception exception) {
					slice.setPieSliceAnnotation(LibraryPDFUtils.INSTANCE.roundWithPrecision(percent, LibraryPDFUtils.PDFUtilsRoundingPrecision.OneDecimal) + "%");
				}

				// A total of 0 or less gives every slice a zero sweep, so all slices start and end
				// at -90.
				double sweepAngle = total > (double)0 ? slice.getPieSliceValue() * (double)360 / total : (double)0;
				double midAngle = currentAngle + sweepAngle / (double)2;
				currentAngle += sweepAngle;
				slice.setPieSliceSweepAngle((float)sweepAngle);
				slice.setPieSliceEndAngle((float)currentAngle);
				// cos and sin use the mid angle folded into 0 to 90 degrees; the quadrant branches
				// below restore signs and swap components, e.g. mid -45 folds to 45, so an offset
				// of 10 gives both deltas about 7.07.
				double cos = Math.cos(Math.abs(midAngle) % (double)90 * 3.141592653589793D / (double)180);
				double sin = Math.sin(Math.abs(midAngle) % (double)90 * 3.141592653589793D / (double)180);
				double deltaX = (double)0;
				double deltaY = (double)0;
				// Offsets stay 0 unless the slice is highlighted, so other slices are drawn at the
				// pie centre.
				if (slice.isSliceShouldBeHighlightedWithOffset()) {
					deltaX = slice.getSliceShouldBeHighlightedWithOffsetAmount() * cos;
					deltaY = slice.getSliceShouldBeHighlightedWithOffsetAmount() * sin;
				}

				slice.setPieSliceAnnotationAngleInRadians(toRadians(midAngle));
				
				// Branches by mid angle: -90 to 0, 0 to 90, 90 to 180, and otherwise, which for a
				// full pie is 180 to 270. Each turns the folded deltas into an outward shift, e.g.
				// mid 120 folds to 30, giving 8.66 and 5 for an offset of 10, stored as -5 and
				// 8.66, matching 10 times cos 120 and sin 120. Exact boundary angles get a middle
				// anchor instead of a corner.
				if (!((double)-90 <= midAngle) || !(midAngle < (double)0)) {
					if (!((double)0 <= midAngle) || !(midAngle < (double)90)) {
						if (!((double)90 <= midAngle) || !(midAngle < (double)180)) {
							// E.g. mid 210 folds to 30 and with an offset of 10 is stored as -8.66
							// and -5, pointing outward from the centre.
							slice.setPieSliceOffsetDeltaX(-deltaX);
							slice.setPieSliceOffsetDeltaY(-deltaY);
							slice.setPieSliceAnnotationAnchor(LibraryPDFConstants.EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint.BottomRight);
							if (midAngle == (double)180) {
								slice.setPieSliceAnnotationAnchor(LibraryPDFConstants.EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint.RightMiddle);
							}

							if (midAngle == (double)270) {
								slice.setPieSliceAnnotationAnchor(LibraryPDFConstants.EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint.BottomMiddle);
							}
						} else {
							slice.setPieSliceOffsetDeltaX(-deltaY);
							slice.setPieSliceOffsetDeltaY(deltaX);
							slice.setPieSliceAnnotationAnchor(LibraryPDFConstants.EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint.TopRight);
							if (midAngle == (double)90) {
								slice.setPieSliceAnnotationAnchor(LibraryPDFConstants.EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint.TopMiddle);
							}
						}
					} else {
						slice.setPieSliceOffsetDeltaX(deltaX);
						slice.setPieSliceOffsetDeltaY(deltaY);
						slice.setPieSliceAnnotationAnchor(LibraryPDFConstants.EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint.TopLeft);
						if (midAngle == (double)0) {
							slice.setPieSliceAnnotationAnchor(LibraryPDFConstants.EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint.LeftMiddle);
						}
					}
				} else {
					slice.setPieSliceOffsetDeltaX(deltaX);
					slice.setPieSliceOffsetDeltaY(-deltaY);
					slice.setPieSliceAnnotationAnchor(LibraryPDFConstants.EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint.BottomLeft);
					if (midAngle == (double)-90) {
						slice.setPieSliceAnnotationAnchor(LibraryPDFConstants.EnumLibraryPDFCoordinateChartPieAnnotationAnchorPoint.BottomMiddle);
					}
				}
			}

		}

		/**
		 * Width is the larger of the advance width and the tight bounds width; height is the tight
		 * bounds height. Both cover the whole string.
		 */
		public final TextSize measureText(TextPaint withAttributedPaint, String theText) {
			Intrinsics.checkNotNullParameter(withAttributedPaint, "withAttributedPaint");
			Intrinsics.checkNotNullParameter(theText, "theText");
			Rect rect = new Rect();
			withAttributedPaint.getTextBounds(theText, 0, theText.length(), rect);
			float width = withAttributedPaint.measureText(theText, 0, theText.length());
			return new TextSize(Float.max(width, rect.width()), rect.height());
		}
	}

}
