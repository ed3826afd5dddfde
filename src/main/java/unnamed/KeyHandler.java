/*
 * Tracks which Element has keyboard focus and routes typed characters and key presses to that
 * element's editable DbRowData. Every focus change follows one pattern. The old element is
 * released first, and its binding's focusHandler command is enqueued on client.eventQueue if it
 * was focused. The new element is then stored, and on its change to focused its own focusHandler
 * command is enqueued. Key-down entry points keep the rHeld and qHeld flags and pass other codes
 * to dispatchKey, which edits the row data or submits, while key-up entry points only clear those
 * flags. Several entry points repeat the same logic, some adding a guard argument and rewrapping
 * RuntimeExceptions through ErrorReporter.
 */
package unnamed;

public class KeyHandler implements InputReceiver {
	
	public static final int LIMIT = 25;
	
	/**
	 * The single focused element, or null when nothing has focus; every key-down and character
	 * entry point returns false at once while it is null.
	 */
	Element focusedWidget = null;

	/**
	 * Drops focus with the same steps as releaseWidget but without a guard; the field is nulled
	 * before the binding is examined, so the handler ends unfocused even when the element has no
	 * binding.
	 */
	public void detach() {
		if(null == this.focusedWidget)return;
		
		WidgetBinding binding = this.focusedWidget.getBinding(-532362771);
		// previous keeps the old element so its focusHandler command can still be built after the
		// field is cleared.
		Element previous = this.focusedWidget;
		this.focusedWidget = null;
		
		if(null == binding)return;

		// A command is queued only if the binding still reports focused, so releasing an already
		// unfocused element queues nothing; the state is set to false either way.
		if(binding.focusState.isFocused(2081491605)) {
			if(null != binding.focusHandler) {
				DrawCommand command = EventBuilder.build(CollisionMap2.create(previous, -936931358).bind(binding.focusHandler, 134218240), -590534993);

				client.eventQueue.enqueue(command, 1096282589);
			}
		}
		
		binding.focusState.setFocused(false, -924154542);
	}

	/**
	 * getActiveWidget, getBoundWidget, getFocusedWidget, getCurrentWidget and getWidget all return
	 * this same field.
	 */
	public Element getActiveWidget() {
		return this.focusedWidget;
	}

	public Element getBoundWidget() {
		return this.focusedWidget;
	}

	public static void attachTo(KeyHandler handler, Element widget) {
		if(handler == null)
			handler.setTarget(widget);

		
		// For a non-null widget this runs the same sequence as setTarget; a null widget releases
		// the current focus.
		if(null != widget) {
			// Releasing only when the widget differs means refocusing the already focused element
			// neither releases it nor queues any command.
			if(handler.focusedWidget != widget) {
				handler.releaseWidget((byte) -2);
				handler.focusedWidget = widget;
			}
			
			WidgetBinding binding = widget.getBinding(791829821);
			
			if(null != binding) {
				// The focusHandler command is queued only on the change from unfocused to focused;
				// the state is then set to true whether or not a handler exists.
				if(!binding.focusState.isFocused(1821095904)) {
					if(binding.focusHandler != null) {
						DrawCommand command = EventBuilder.build(CollisionMap2.create(widget, 412066387).bind(binding.focusHandler, 134218240), -579980563);
						
						client.eventQueue.enqueue(command, 317210548);
					}
				}
				
				binding.focusState.setFocused(true, 62054697);
			}
		} else
			handler.releaseWidget((byte) -63);
	}

	@Override
	public boolean typeChar(char c) {
		// A character goes in only when an element is focused, CharUtil.isTypable accepts it, the
		// row data exists and is editable, and the element has key state.
		if(null == this.focusedWidget) return false;
		if(!CharUtil.isTypable(c, ((byte)11))) return false;
		
		DbRowData rowData = this.focusedWidget.getRowData(1983710796);
    	if(rowData != null && rowData.isEditable(1678753905)) {
        	IntArrayHolder keyState = this.focusedWidget.getKeyState(-904084654);
        	
        	if(null == keyState) return false;
        	
    		// Insertion and consumption are decided separately: the char is inserted only if
    		// acceptsChar allows it, but the return value comes from consumesChar, so a char can
    		// be consumed without being inserted or inserted while still reported as unconsumed.
    		if(keyState.acceptsChar(c, 1415846134))
    			rowData.insertChar(((int) c), (byte) 0x7d);
    		
    		return IntArrayHolder.consumesChar(keyState, c, (byte) 0x17);
    	}
    	
    	return false;
	}
	
	/**
	 * Same focus sequence as attachTo and setTarget, as an instance method.
	 */
	public void attachWidget(Element widget) {
		if(null != widget) {
			if(this.focusedWidget != widget) {
				releaseWidget((byte) -45);
				
				this.focusedWidget = widget;
			}
			
			WidgetBinding binding = widget.getBinding(-1400601777);
			
			if(null != binding) {
				if(!binding.focusState.isFocused(1804632769)) {
					if(binding.focusHandler != null) {
						DrawCommand command = EventBuilder.build(CollisionMap2.create(widget, 1541186596).bind(binding.focusHandler, 134218240), -501532380);

						client.eventQueue.enqueue(command, 1688039687);
					}
				}

				binding.focusState.setFocused(true, 1976018520);
			}
		} else
			releaseWidget((byte) -18);
	}

	/**
	 * Focuses widget, or releases focus when widget is null; the previous element's release,
	 * including its queued command, happens before the new element's command is queued.
	 */
	public void setTarget(Element widget) {
		if(null != widget) {
			if(this.focusedWidget != widget) {
				releaseWidget((byte) -80);
				
				this.focusedWidget = widget;
			}
			
			WidgetBinding binding = widget.getBinding(-457090509);
			if(null != binding) {
				if(!binding.focusState.isFocused(2114784166)) {
					if(binding.focusHandler != null) {
						DrawCommand command = EventBuilder.build(CollisionMap2.create(widget, 2020826629).bind(binding.focusHandler, 134218240), 646678660);

						client.eventQueue.enqueue(command, 1324253586);
					}
				}
				
				binding.focusState.setFocused(true, -987721670);
			}
		} else
			releaseWidget((byte) -28);
	}

	@Override
	public boolean handleKey(int code) {
		if(null == this.focusedWidget) return false;
		IntArrayHolder keyState = this.focusedWidget.getKeyState(-904084654);
		if(keyState == null) return false;

		// On key down, codes 82 and 81 only set rHeld and qHeld, and every other accepted code
		// goes to dispatchKey. The result of dispatchKey is ignored; whether the key counts as
		// consumed comes from consumesKey alone.
		if(IntArrayHolder.acceptsKey(keyState, code, (byte) -11)) {
			switch(code) {
			case 82:
				rHeld = true;
				break;
			case 81:
				qHeld = true;
				break;
			default:
				dispatchKey(code, -435351875);
			}
		}

		return IntArrayHolder.consumesKey(keyState, code, (byte) -44);
	}

	@Override
	public boolean resetKey(int code) {
		// Flags are cleared here even with no focused element, so a flag whose key is released
		// after focus moves does not stay set; the result is always false, so a release is never
		// reported as consumed.
		switch(code) {
		case 82:
			rHeld = false;
			break;
		case 81:
			qHeld = false;
			break;
		}

		return false;
	}

	/**
	 * guard only drives the IllegalStateException checks, which fire for values of 6 or more;
	 * every call in this class passes a negative value, e.g. -9, so they do not fire from here.
	 */
	public void releaseWidget(byte guard) {
		try {
			if(null == this.focusedWidget) {
				if(guard >= 6) throw new IllegalStateException(); 
				return;
			}

			WidgetBinding binding = this.focusedWidget.getBinding(-1093574487);
			Element previous = this.focusedWidget;
			// Cleared before the binding checks, so focus is gone even on the early returns below.
			this.focusedWidget = null;
			
			if(null == binding) {
				if(guard >= 6) throw new IllegalStateException(); 
				return;
			} 
			
			if(binding.focusState.isFocused(1757864818)) {
				if(guard >= 6) throw new IllegalStateException(); 

				if(null != binding.focusHandler) {
					if(guard >= 6) throw new IllegalStateException(); 

					DrawCommand command = EventBuilder.build(CollisionMap2.create(previous, -1764386258).bind(binding.focusHandler, 134218240), 1029079972);
					
					client.eventQueue.enqueue(command, -2116109181);
				}
			}
			
			binding.focusState.setFocused(false, 1327896228);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fo.ae(" + ')');
		}
	}

	/**
	 * Set while code 82 is down and cleared on its release; in dispatchKey it selects the
	 * alternative action for most codes and is required for codes 48, 65, 66 and 67 to do
	 * anything.
	 */
	boolean rHeld = false;

	@Override
	public boolean onFocus(boolean flag) {
		return false;
	}

	/**
	 * Static counterpart of dispatchKey that takes the handler explicitly; its cases produce the
	 * same effects, with case 84 written as one if-else chain.
	 */
	public static boolean dispatchKeyCode(KeyHandler handler, int keyCode) {
		if(null == handler.focusedWidget) return false;

		DbRowData rowData = handler.focusedWidget.getRowData(-1759068092);
		if(rowData != null && rowData.isEditable(-2064030791)) {
			// Handled codes return true even when nothing changes, e.g. code 65 with rHeld clear;
			// unhandled codes and read-only or missing row data give false.
			switch(keyCode) {
			case 13:
				handler.releaseWidget((byte) -109);
				
				return true;
			case 48:
				if(handler.rHeld)
					rowData.selectAll(1667209608);
				
				return true;
			case 65:
				if(handler.rHeld)
					rowData.copy(StringTable.getClipboard(2061055069), (byte) 7);
				
				return true;
			case 66:
				if(handler.rHeld)
					rowData.cut(StringTable.getClipboard(-1783750614), 1085416209);
				
				return true;
			case 67:
				if(handler.rHeld)
					rowData.paste(StringTable.getClipboard(-363923761), (byte) 58);
				
				return true;
			case 84:
				// With a line limit of 0 a line feed (character 10) is always inserted; otherwise
				// qHeld plus canAddLine inserts one, and anything else submits.
				if(rowData.getLineLimit((byte) -62) == 0) {
					rowData.insertChar(10, (byte) 67);
				} else if(handler.qHeld && rowData.canAddLine(1067489989)) {
					rowData.insertChar(10, (byte) 70);
				} else {
					// The submit command is enqueued before releaseWidget runs, so on
					// client.eventQueue it lands ahead of any focusHandler command the release
					// adds.
					WidgetBinding binding = handler.focusedWidget.getBinding(1260505102);
					DrawCommand command = EventBuilder.build(CollisionMap2.create(handler.focusedWidget, 581175054).bind(binding.submitHandler, 134218240), -323692984);

					client.eventQueue.enqueue(command, -407506126);
					
					handler.releaseWidget((byte) -81);
				}
				
				return true;
			case 85:
				if(handler.rHeld) {
					rowData.deleteWordBackward((byte) -89);
				} else
					rowData.deleteBackward((byte) -45);
				
				return true;
			case 96:
				if(handler.rHeld) {
					rowData.moveWordLeft(handler.qHeld, (byte) 6);
				} else
					rowData.moveLeft(handler.qHeld, (byte) -56);
				
				return true;
			case 97:
				if(handler.rHeld) {
					rowData.moveWordRight(handler.qHeld, (byte) -102);
				} else
					rowData.moveRight(handler.qHeld, (byte) 0);
				
				return true;
			case 98:
				if(handler.rHeld) {
					rowData.scrollUp(158281673);
				} else
					rowData.moveUp(handler.qHeld, 538115813);
				
				return true;
			case 99:
				if(handler.rHeld) {
					rowData.scrollDown(1634327835);
				} else
					rowData.moveDown(handler.qHeld, (byte) 51);
				
				return true;
			case 101:
				if(handler.rHeld) {
					rowData.deleteWordForward(-271250241);
				} else
					DbRowData.deleteForward(rowData, (byte) 76);
				
				return true;
			case 102:
				if(handler.rHeld) {
					rowData.moveToStart(handler.qHeld, -2106130756);
				} else
					rowData.moveToLineStart(handler.qHeld, 2146843379);
				
				return true;
			case 103:
				if(handler.rHeld) {
					rowData.moveToEnd(handler.qHeld, -553563482);
				} else
					rowData.moveToLineEnd(handler.qHeld, (byte) 73);
				
				return true;
			case 104:
				if(handler.rHeld) {
					rowData.moveToTop(handler.qHeld, -728341429);
				} else
					DbRowData.pageUp(rowData, handler.qHeld, (byte) 0);
				
				return true;
			case 105:
				if(handler.rHeld) {
					rowData.moveToBottom(handler.qHeld, -900169021);
				} else
					DbRowData.pageDown(rowData, handler.qHeld, 49178);
				
				return true;
			default:
				return false;
			}
		}
		
		return false;
	}
	
	

	public Element getFocusedWidget() {
		return this.focusedWidget;
	}

	/**
	 * guard must be positive whenever widget is non-null, since the first check throws for 0 or
	 * below; a null widget releases focus whatever the guard.
	 */
	public void setFocus(Element widget, byte guard) {
		try {
			if(null != widget) {
				if(guard <= 0) throw new IllegalStateException();

				if(this.focusedWidget != widget) {
					if(guard <= 0) throw new IllegalStateException(); 
					
					releaseWidget((byte) -62);
					this.focusedWidget = widget;
				}
				
				WidgetBinding binding = widget.getBinding(-863586667);
				if(null != binding) {
					if(guard <= 0) return; 
					
					if(!binding.focusState.isFocused(2143511117)) {
						if(guard <= 0) throw new IllegalStateException(); 

						if(binding.focusHandler != null) {
							if(guard <= 0) throw new IllegalStateException(); 

							DrawCommand command = EventBuilder.build(CollisionMap2.create(widget, -1627200618).bind(binding.focusHandler, 134218240), -363651264);
							
							client.eventQueue.enqueue(command, -411476304);
						}
					}

					// Marking focused after the enqueue means a later call for the same element
					// sees isFocused true and queues nothing.
					binding.focusState.setFocused(true, 1461503772);
				}
			} else
				releaseWidget((byte) -107);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fo.ah(" + ')');
		}
	}

	/**
	 * Same steps as detach: null the field, queue the focusHandler command for the old element
	 * only if its binding was focused, then mark it unfocused.
	 */
	public void clearFocus() {
		if(null == this.focusedWidget)return;
		
		WidgetBinding binding = this.focusedWidget.getBinding(329235221);
		Element previous = this.focusedWidget;
		this.focusedWidget = null;
		
		if(null == binding)return;

		if(binding.focusState.isFocused(1958570435)) {
			if(null != binding.focusHandler) {
				DrawCommand command = EventBuilder.build(CollisionMap2.create(previous, 833856705).bind(binding.focusHandler, 134218240), -206444683);

				client.eventQueue.enqueue(command, -534679717);
			}
		}
		
		binding.focusState.setFocused(false, 621113996);
	}

	public Element getWidget(byte guard) {
		try {
			 return this.focusedWidget;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fo.aq(" + ')');
		}
	}

	@Override
	public boolean releaseKey(int code) {
		switch(code) {
		case 82:
			rHeld = false;
			break;
		case 81:
			qHeld = false;
			break;
		}

		return false;
	}

	public Element getCurrentWidget() {
		return this.focusedWidget;
	}

	@Override
	public boolean setActive(boolean flag, int guard) {
		try {
			 return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fo.aa(" + ')');
		}
	}
	
	

	/**
	 * Set while code 81 is down; dispatchKey passes it to each cursor and page call, and in case
	 * 84 it allows a new line instead of a submit when canAddLine agrees.
	 */
	boolean qHeld = false;

	@Override
	public boolean typeCharChecked(char c, byte guard) {
		try {
			 if(null == this.focusedWidget) {
				 if(guard != 0) throw new IllegalStateException();
				 return false;
			 }

		        if(!CharUtil.isTypable(c, ((byte)10))) {
		        	if(guard != 0) throw new IllegalStateException();
		        	return false;
		        }
		        
		    	DbRowData rowData = this.focusedWidget.getRowData(-2128893318);
		    	if(rowData != null) {
		    		if(guard != 0) throw new IllegalStateException();

		    		if(rowData.isEditable(295555211)) {
		    			IntArrayHolder keyState = this.focusedWidget.getKeyState(-904084654);
		        	
		    			if(null == keyState) {
		    				if(guard != 0) throw new IllegalStateException();
		    				return false;
		    			}
		        	
		    			if(keyState.acceptsChar(c, 1024204819))
		    				rowData.insertChar(((int) c), (byte) 0x1d);
		    		
		    			return IntArrayHolder.consumesChar(keyState, c, (byte) 0x18);
		    		}
		    	}
		        
		    	return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fo.ap(" + ')');
		}
	}	
	
	// Applies an editing key to the focused row data; rHeld and qHeld choose the variant
	boolean dispatchKey(int keyCode, int guard) {
		try {
			if(null == this.focusedWidget) {
				// The guard checks throw only for values at or below -1379192919; each caller here
				// passes a larger value, e.g. -435351875 from handleKey, so from those calls the
				// switch always runs.
				if(guard <= -1379192919) throw new IllegalStateException();
				return false;
			}

			DbRowData rowData = this.focusedWidget.getRowData(542730721);
			// Missing or read-only row data makes every code unhandled, including code 13.
			if(rowData == null) return false;
			if(guard <= -1379192919) throw new IllegalStateException(); 
			if(!rowData.isEditable(1657976294)) return false;

			switch(keyCode) {
			case 13:
				// Code 13 gives up focus through releaseWidget, which may queue the focusHandler
				// command.
				releaseWidget((byte) -9);
				
				return true;
			case 48:
				if(rHeld) {
					if(guard <= -1379192919) throw new IllegalStateException();

					rowData.selectAll(1839225060);
				}
				
				return true;
			case 65:
				if(rHeld) {
					if(guard <= -1379192919) throw new IllegalStateException(); 

					rowData.copy(StringTable.getClipboard(2025503814), (byte) 0x26);
				}
				
				return true;
			case 66:
				if(rHeld) {
					if(guard <= -1379192919) throw new IllegalStateException(); 

					rowData.cut(StringTable.getClipboard(199321131), 1085416209);
				}
				
				return true;
			case 67:
				if(rHeld) {
					if(guard <= -1379192919) throw new IllegalStateException(); 
					
					rowData.paste(StringTable.getClipboard(654338029), (byte) 0x15);
				}
				
				return true;
			case 84:
				// Line limit 0 inserts a line feed directly; otherwise qHeld with room from
				// canAddLine inserts one and returns, and every other path falls through to
				// submit.
				if(rowData.getLineLimit((byte) -10) == 0) {
					if(guard <= -1379192919) throw new IllegalStateException(); 

					rowData.insertChar(10, (byte) 0x51);
				} else {
					if(qHeld) {
						if(guard <= -1379192919) throw new IllegalStateException(); 

						if(rowData.canAddLine(1067489989)) {
							rowData.insertChar(10, (byte) 0x6a);
							
							return true;
						}
					}
					
					// submitHandler and the command target are read from focusedWidget before
					// releaseWidget clears it, so these three steps must stay in this order.
					WidgetBinding binding = focusedWidget.getBinding(-47135073);
					DrawCommand command = EventBuilder.build(CollisionMap2.create(focusedWidget, 1508252400).bind(binding.submitHandler, 134218240), 1148882921);

					client.eventQueue.enqueue(command, -2025962029);
					
					releaseWidget((byte) -9);
				}
				
				return true;
			case 85:
				if(rHeld) {
					rowData.deleteWordBackward((byte) -36);
				} else
					rowData.deleteBackward((byte) -73);
				
				return true;
			case 96:
				if(rHeld) {
					if(guard <= -1379192919) throw new IllegalStateException(); 

					rowData.moveWordLeft(qHeld, (byte) -35);
				} else
					rowData.moveLeft(qHeld, (byte) -39);
				
				return true;
			case 97:
				if(rHeld) {
					if(guard <= -1379192919) throw new IllegalStateException();

					rowData.moveWordRight(qHeld, (byte) -70);
				} else
					rowData.moveRight(qHeld, (byte) 0x0);
				
				return true;
			case 98:
				if(rHeld) {
					if(guard <= -1379192919) throw new IllegalStateException(); 

					rowData.scrollUp(200455210);
				} else
					rowData.moveUp(qHeld, 678688686);

				return true;
			case 99:
				if(rHeld) {
					if(guard <= -1379192919) throw new IllegalStateException();

					rowData.scrollDown(1331040194);
				} else
					rowData.moveDown(qHeld, (byte) 0x33);

				return true;
			case 101:
				if(rHeld) {
					rowData.deleteWordForward(-271250241);
				} else
					DbRowData.deleteForward(rowData, (byte) 0x17);
				
				return true;
			case 102:
				if(rHeld) {
					if(guard <= -1379192919) throw new IllegalStateException(); 

					rowData.moveToStart(qHeld, -2022082518);
				} else
					rowData.moveToLineStart(qHeld, 2145241515);

				return true;
			case 103:
				if(rHeld) {
					if(guard <= -1379192919) throw new IllegalStateException();

					rowData.moveToEnd(qHeld, -1241905485);
				} else
					rowData.moveToLineEnd(qHeld, (byte) 0x24);

				return true;
			case 104:
				if(rHeld) {
					if(guard <= -1379192919) throw new IllegalStateException();

					rowData.moveToTop(qHeld, 206514673);
				} else
					DbRowData.pageUp(rowData, qHeld, (byte) 0x0);

				return true;
			case 105:
				if(rHeld) {
					rowData.moveToBottom(qHeld, -2094694487);
				} else
					DbRowData.pageDown(rowData, qHeld, 49178);
				
				return true;
			default:
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fo.ai(" + ')');
		}
	}

	public static int getSlotIndex(DbRowData rowData) {
		if(rowData == null) rowData.getViewY();
		
		// Scales rowData.scrollY by a fixed multiplier in int arithmetic, so a large product wraps
		// around instead of failing.
		return (rowData.scrollY * 1458974663);
	}

	@Override
	public boolean processKey(int code, byte guard) {
		try {
			 if(null == this.focusedWidget) {
				 if(guard <= 1) throw new IllegalStateException(); 
				 return false;
			 }
				IntArrayHolder keyState = this.focusedWidget.getKeyState(-904084654);
				if(keyState == null) {
					if(guard <= 1) throw new IllegalStateException(); 
					return false;
				}

				if(IntArrayHolder.acceptsKey(keyState, code, (byte) 56)) {
					if(guard <= 1) throw new IllegalStateException(); 

					switch(code) {
					case 82:
						rHeld = true;
						break;
					case 81:
						qHeld = true;
						break;
					default:
						dispatchKey(code, 1851195941);
					}
				}

				return IntArrayHolder.consumesKey(keyState, code, (byte) -39);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fo.az(" + ')');
		}
	}

	static int packCoords(int high, int low, byte guard) {
		try {
			 // Puts high in the upper 16 bits and ORs low into the lower; e.g. high 3 and low 5
			 // give 3 × 65536 + 5 = 196613. low must lie in 0 to 65535, since a negative low sets
			 // every upper bit, and bits of high above 15 are shifted out.
			 return high << 16 | low;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fo.fh(" + ')');
		}
	}

	@Override
	public boolean pressKey(int code) {
		if(null == this.focusedWidget) return false;
		IntArrayHolder keyState = this.focusedWidget.getKeyState(-904084654);
		if(keyState == null) return false;
		
		if(IntArrayHolder.acceptsKey(keyState, code, (byte) 67)) {
			switch(code) {
			case 82:
				rHeld = true;
				break;
			case 81:
				qHeld = true;
				break;
			default:
				dispatchKey(code, 19615114);
			}
		}

		return IntArrayHolder.consumesKey(keyState, code, (byte) -5);
	}

	@Override
	public boolean handleKeyDown(int code) {
		if(null == this.focusedWidget) return false;
		IntArrayHolder keyState = this.focusedWidget.getKeyState(-904084654);
		if(keyState == null) return false;

		if(IntArrayHolder.acceptsKey(keyState, code, (byte) 27)) {
			switch(code) {
			case 82:
				rHeld = true;
				break;
			case 81:
				qHeld = true;
				break;
			default:
				dispatchKey(code, 1594125290);
			}
		}

		return IntArrayHolder.consumesKey(keyState, code, (byte) -115);
	}

	@Override
	public boolean keyUp(int code) {
		switch(code) {
		case 82:
			rHeld = false;
			break;
		case 81:
			qHeld = false;
			break;
		}

		return false;
	}

	@Override
	public boolean onKeyEvent(int code) {
		if(null == this.focusedWidget) return false;
		IntArrayHolder keyState = this.focusedWidget.getKeyState(-904084654);
		if(keyState == null) return false;
		
		if(IntArrayHolder.acceptsKey(keyState, code, (byte) -88)) {
			switch(code) {
			case 82:
				rHeld = true;
				break;
			case 81:
				qHeld = true;
				break;
			default:
				dispatchKey(code, 2051838707);
			}
		}

		return IntArrayHolder.consumesKey(keyState, code, (byte) -105);
	}

	public KeyHandler() {
	}

	@Override
	public boolean onBlur(boolean flag) {
		return false;
	}

	@Override
	public boolean resetFlags(int keyCode, int guard) {
		try {
			 switch(keyCode) {
				case 82:
					rHeld = false;
					break;
				case 81:
					qHeld = false;
					break;
				}

				return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fo.aj(" + ')');
		}
	}
	
	
}
