/*
 * Keeps a hovered element, a pressed element and a hover counter. The counter ramps toward 50
 * while something is hovered and back toward 0 while nothing is. The update methods all share the
 * same body and step the counter once per call. isHoveredAtMax is true only when the given element
 * is hovered and the counter reads exactly 50, so callers must set the hovered element and keep
 * calling an update. processInput is a separate text-entry step that inserts an allowed character
 * at a row's caret.
 */
package unnamed;

public class HoverTracker
{

	/**
	 * Compared by identity in isHoveredAtMax; setting it to null makes the counter fall.
	 */
	Element hovered;
	/**
	 * Read as hoverTicks times -502065975 and moved by 1389970809 per step; it starts at 0.
	 */
	int hoverTicks = 0;
	static final long SEED = -3932672073523589310L;
	/**
	 * Matched by == in isPressed and isPressedBy.
	 */
	Element pressed;

	/**
	 * guard is checked only on a match: a value at or below -268336957 throws instead of returning
	 * true.
	 */
	public boolean isPressed(Element element, int guard)
	{
		try
		{
			boolean result;
			if (element == this.pressed)
			{
				if (guard <= -268336957)
				{
					throw new IllegalStateException();
				}

				result = true;
			} else
			{
				result = false;
			}

			return result;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ue.ah(" + ')');
		}
	}

	/**
	 * For an allowed key, this removes any selection and inserts the character at the caret into
	 * textModel. It then moves the caret to the range the insert reports, commits and fires a
	 * change. It returns true whether or not the key was allowed.
	 */
	public static boolean processInput(DbRowData row, int key)
	{
		if (row == null)
		{
			row.getCaretPos2();
		}

		if (DbRowData.isAllowedChar(row, key, 7323767))
		{
			row.deleteSelectionIfAny(900252708);
			InsertResult result = TextLayout.insertChar(row.textModel, (char) key, row.caretPos * 1231067616, 1566750659 * row.tabWidth, -268104198);
			row.setCaretRange(result.getCaretPart((short) 9583), result.getCaretPart((short) 16126), -1466262220);
			row.commitEdit(-199956733);
			row.fireChanged(-1545368708);
		}

		return true;
	}

	/**
	 * The counter grows only while its reading is below 50 and shrinks only while the reading is
	 * above 0. Clearing hovered mid-ramp reverses the ramp from wherever it stood.
	 */
	public void updateHover()
	{
		if (null != this.hovered)
		{
			if (this.hoverTicks * -502065975 < 50)
			{
				this.hoverTicks += 1389970809;
			}
		} else if (this.hoverTicks * -502065975 > 0)
		{
			this.hoverTicks -= 1389970809;
		}

	}

	public void updateHoverChecked(int guard)
	{
		try
		{
			if (null != this.hovered)
			{
				if (this.hoverTicks * -502065975 < 50)
				{
					this.hoverTicks += 1389970809;
				}
			} else if (this.hoverTicks * -502065975 > 0)
			{
				this.hoverTicks -= 1389970809;
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ue.aq(" + ')');
		}
	}

	public static void updateHoverStatic(HoverTracker tracker)
	{
		if (null != tracker.hovered)
		{
			if (tracker.hoverTicks * -502065975 < 50)
			{
				tracker.hoverTicks += 1389970809;
			}
		} else if (tracker.hoverTicks * -502065975 > 0)
		{
			tracker.hoverTicks -= 1389970809;
		}

	}

	public void setPressed(Element element, byte guard)
	{
		try
		{
			this.pressed = element;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ue.ae(" + ')');
		}
	}

	/**
	 * Needs both the hovered element and a reading of exactly 50. On that match, a guard at or
	 * above -898422240 throws.
	 */
	public boolean isHoveredAtMax(Element element, int guard)
	{
		try
		{
			boolean result;
			if (this.hovered == element && 50 == this.hoverTicks * -502065975)
			{
				if (guard >= -898422240)
				{
					throw new IllegalStateException();
				}

				result = true;
			} else
			{
				result = false;
			}

			return result;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ue.az(" + ')');
		}
	}

	public void setHovered(Element element, int guard)
	{
		try
		{
			this.hovered = element;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ue.aj(" + ')');
		}
	}

	public void updateHoverSlow()
	{
		if (null != this.hovered)
		{
			if (this.hoverTicks * -502065975 < 50)
			{
				this.hoverTicks += 1389970809;
			}
		} else if (this.hoverTicks * -502065975 > 0)
		{
			this.hoverTicks -= 1389970809;
		}

	}

	public void updateHoverTimer()
	{
		if (null != this.hovered)
		{
			if (this.hoverTicks * -502065975 < 50)
			{
				this.hoverTicks += 1389970809;
			}
		} else if (this.hoverTicks * -502065975 > 0)
		{
			this.hoverTicks -= 1389970809;
		}

	}

	HoverTracker()
	{
	}

	public boolean isPressedBy(Element element)
	{
		return element == this.pressed;
	}

	public void setHover(Element element)
	{
		this.hovered = element;
	}

	public void setHoverTarget(Element element)
	{
		this.hovered = element;
	}

	public static boolean isPressedStatic(HoverTracker tracker, Element element)
	{
		return element == tracker.pressed;
	}

	public static void setPressedStatic(HoverTracker tracker, Element element)
	{
		if (tracker == null)
		{
			tracker.updateHoverSlow();
		}

		tracker.pressed = element;
	}

	public void updateHoverMax()
	{
		if (null != this.hovered)
		{
			if (this.hoverTicks * -502065975 < 50)
			{
				this.hoverTicks += 1389970809;
			}
		} else if (this.hoverTicks * -502065975 > 0)
		{
			this.hoverTicks -= 1389970809;
		}

	}

	// The names the interface pass (SceneRenderer) uses.

	/** Whether element is the pressed component. */
	public boolean containsElement(Element element, int guard)
	{
		return isPressed(element, guard);
	}

	/** Makes element the pressed component. */
	public void enqueue(Element element, byte guard)
	{
		setPressed(element, guard);
	}

	/** Makes element the hovered component. */
	public void scheduleElement(Element element, int guard)
	{
		setHovered(element, guard);
	}

	/** The per-frame step of the hover counter, run before the pass looks for the hovered component. */
	public void clear(int guard)
	{
		updateHoverChecked(guard);
	}
}
