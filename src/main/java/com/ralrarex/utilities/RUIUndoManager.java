/*
 * Keeps an undo list and a redo list of entries, each pairing a command with the object passed
 * back to it. Registering an entry adds it to the undo list and empties the redo list. Undo moves
 * the top entry to the redo list and calls undo on the entry now on top, passing that entry's
 * object. Redo takes the top redo entry, calls redo with its object and puts it back on the undo
 * list. For example, with A, B and C registered, undo moves C to the redo list and calls undo with
 * B's object.
 */
package com.ralrarex.utilities;

import java.util.ArrayList;

public class RUIUndoManager {

	private ArrayList<RUIUndoableInfo> mUndoArray = null;
	private ArrayList<RUIUndoableInfo> mRedoArray = null;

	public RUIUndoManager(){
		mUndoArray = new ArrayList<RUIUndoableInfo>();
		mRedoArray = new ArrayList<RUIUndoableInfo>();
	}

	public void registerUndoWithTarget(RUIUndoManagerCommand target, Object anObject){

		RUIUndoableInfo info = new RUIUndoableInfo();
		info.target = target;
		info.object = anObject;

		mUndoArray.add(info);

		// A new registration drops every pending redo entry, so redo only replays entries undone
		// since the last registration.
		mRedoArray.clear();
	}

	public void removeAllInfo(){

		mUndoArray.clear();
		mRedoArray.clear();
	}

	/**
	 * Needs at least two entries, because undo applies the entry below the one it removes; a
	 * single remaining entry is never undone.
	 */
	public boolean canUndo(){
		return mUndoArray.size() > 1;
	}

	public boolean canRedo(){
		return mRedoArray.size() > 0;
	}

	public void undo(){
		_performUndoAction();
	}

	public void redo(){
		_performRedoAction();
	}

	private void _performUndoAction(){


		if(canUndo()){

			RUIUndoableInfo info = _getTopInfoFromUndoStack();

			if(info != null){
				_removeTopInfoFromUndoStack();

				mRedoArray.add(info);
				RUIUndoableInfo newInfo = _getTopInfoFromUndoStack();
				if(newInfo != null){
					// The removed entry's own object is not used here; the entry now on top
					// supplies the object to go back to.
					newInfo.target.undo(newInfo.object);
				}
			}
		}
	}
	private void _performRedoAction(){

		RUIUndoableInfo info = _getTopInfoFromRedoStack();

		if(info != null){
			_removeTopInfoFromRedoStack();

			info.target.redo(info.object);
			mUndoArray.add(info);
		}
	}

	private RUIUndoableInfo _getTopInfoFromUndoStack(){

		RUIUndoableInfo info = null;
		if(mUndoArray.size() > 0){
			info = mUndoArray.get(mUndoArray.size() - 1);
		}

		return info;
	}

	private RUIUndoableInfo _getTopInfoFromRedoStack(){

		RUIUndoableInfo info = null;

		if(mRedoArray.size() > 0){
			info = mRedoArray.get(mRedoArray.size() - 1);
		}

		return info;
	}

	private void _removeTopInfoFromUndoStack(){
		if(mUndoArray.size() > 0){
			mUndoArray.remove(mUndoArray.size() - 1);
		}
	}

	private void _removeTopInfoFromRedoStack(){
		if(mRedoArray.size() > 0){
			mRedoArray.remove(mRedoArray.size() - 1);
		}
	}


	private class RUIUndoableInfo{
		public RUIUndoManagerCommand target = null;
		public Object object = null;
	}

	public interface RUIUndoManagerCommand{
		public void undo(Object anObject);
		public void redo(Object anObject);
	}
}
