package com.obrirex.juicer.networkmanager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * This class parses the JSON response from the server.
 * This class does basic error checking, etc. and then returns the data to the caller.
 *
 */
public class WebResponseParser {
	
	//Error flags used to determine server error, parse errors, etc
	private boolean _hasError = false;
	/**
	 * Parsing only ever sets these and _hasError, never resets them. An error from one response
	 * stays visible after a later clean one, so use one parser per response.
	 */
	private String _errorMessage = "";
	private MessageType _messageType = MessageType.eMessageNone;
	
	
	
	/**
	 * @return 
	 * Returns true if error parsing data
	 */
	public boolean hasError() 
	{
		return _hasError;
	}


	
	
	/**
	 * @return 
	 * Returns error message if any
	 */
	public String get_errorMessage() 
	{
		return _errorMessage;
	}
	

	
	
	/**
	 * @return 
	 * Returns the MessageType response type
	 */
	public MessageType get_messageType() 
	{
		return _messageType;
	}
	

	
	
	/**
	 * Parse the response from the server for store data information. 
	 * 
	 * @param data JSON response object
	 * @return Returns the response object, or null if it could not be parsed
	 */
	public JSONObject parseStoreData(JSONObject data)
	{
		JSONObject responseInfo = _parse(data);
		return responseInfo;
	}

	
	
	/**
	 * Parse the response from the server. This function checks whether the response is legitimate
	 * and sets the error flags accordingly.
	 * 
	 * @param webResponse JSON response object
	 * @return Returns the response object, or null if it could not be parsed
	 */
	public JSONObject parse(JSONObject webResponse) 
	{
		JSONObject responseInfo = null;
		responseInfo = _parse(webResponse);
		return responseInfo;
	}
	
	
	
	//Does the actual parsing of the response.
	private JSONObject _parse(JSONObject parsedInfo)
	{
		// Uses getClass rather than instanceof, so a JSONObject subclass is rejected as a server
		// error just like null.
		if((parsedInfo == null) || (parsedInfo.getClass() != JSONObject.class))
		{
			//Unable to parse the response
			_hasError = true;
			_messageType = MessageType.eMessageServer;
			parsedInfo = null;
		}
		else
		{
			boolean messageError = false;
			boolean hasError = false;
			
			try 
			{
				//Check for JuicerError or Message
				JSONObject jsonResponseObj = parsedInfo.optJSONObject("Message");
				if (jsonResponseObj == null)
					jsonResponseObj = parsedInfo.optJSONObject("JuicerError");
				
				// Only this case and a null or non-JSONObject input return null; every other error
				// returns the object with the flags set.
				if(jsonResponseObj == null)
				{
					//Neither object present: treat as a server error
					_hasError = true;
					_messageType = MessageType.eMessageServer;
					return null;
				}

				//Check the JuicerError or Message object
				if((jsonResponseObj.getClass() == JSONObject.class) && (!jsonResponseObj.getString("Type").equalsIgnoreCase("None")))
					messageError = true;
				
				// HasError may sit at the top level or inside the Message/JuicerError object;
				// either one marks an error even when Type is "None".
				if ((parsedInfo.optBoolean("HasError")) || (jsonResponseObj.optBoolean("HasError")))
					hasError = true;
				
				//Examine the response data and error flags if they exist
				if(messageError || hasError)
				{
					//An error occurred parsing the response at the server
					_hasError = true;
	
					if(jsonResponseObj.getClass() == JSONObject.class)
					{
						if(jsonResponseObj.getString("Type").equalsIgnoreCase("ReAuthenticate"))
							_messageType = MessageType.eMessageReAuthenticate;
						else if(jsonResponseObj.getString("Type").equalsIgnoreCase("Server"))
							_messageType = MessageType.eMessageServer;
						else if(jsonResponseObj.getString("Type").equalsIgnoreCase("Critical"))
							_messageType = MessageType.eMessageCritical;
						else
						{
							// Only unrecognized types carry message text; ReAuthenticate, Server
							// and Critical leave _errorMessage empty.
							_messageType = MessageType.eMessageError;
							_errorMessage = jsonResponseObj.getString("Message");
						}				
					}
					else
						_messageType = MessageType.eMessageError;
				}
			} 
			catch (JSONException e) 
			{
				//Unable to parse the response
				_hasError = true;
				// The object is still returned after this rather than null, so callers must check
				// hasError instead of the return value.
				_messageType = MessageType.eMessageServer;
				e.printStackTrace();
			}			
		}
		
		return parsedInfo;
	}

	
	
	//Converts the response data to a JSON object.
	private JSONObject convertResponseDataToJsonObject(String someData)
	{
		JSONObject responseJSON = null;
		
		try {
			// Malformed text yields null after the stack trace is printed.
			responseJSON = new JSONObject(someData);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responseJSON;
	}

	
	
	//Enumerator of possible server response messages (errors, warnings, etc.)
	public enum MessageType
	{
		eMessageNone,
		eMessageServer,
		eMessageError,
		eMessageCritical,
		eMessageNotification,
		eMessageNotImplemented,
		eMessageReAuthenticate
	}

}
