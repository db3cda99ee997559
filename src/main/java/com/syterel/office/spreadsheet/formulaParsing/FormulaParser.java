package com.syterel.office.spreadsheet.formulaParsing;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a formula into tokens. Every character of the formula, a leading "=" too, belongs to
 * exactly one token, so the token values joined give the formula back.
 */
public class FormulaParser {

	/**
	 * The digits of a number before any exponent, such as "12", "1.5" or ".5".
	 */
	private static final String MANTISSA = "(\\d+\\.?\\d*|\\.\\d+)";
	
	private List<FormulaToken> tokens = new ArrayList<FormulaToken>();
	
	public FormulaParser(String formula) {
		parse(formula);
	}
	
	/**
	 * A "text" literal, an #ERROR and a word are read whole. A word is a function name when "("
	 * follows it, a number, TRUE or FALSE, or else a reference, with its sheet prefix (quoted or
	 * not) and "$" signs. Any other character is an OPERATOR token of its own.
	 */
	private void parse(String formula) {
		int start = 0;
		
		while (start < formula.length()) {
			char c = formula.charAt(start);
			int end = start + 1;
			
			if(c == '"') {
				end = skipQuoted(formula, start);
				tokens.add(new FormulaToken(formula.substring(start, end), FormulaTokenType.OPERAND, FormulaTokenSubtype.TEXT));
			} else if(c == '#') {
				while (end < formula.length() && (Character.isLetterOrDigit(formula.charAt(end)) || formula.charAt(end) == '/' || formula.charAt(end) == '_')) {
					end++;
				}
				
				if(end < formula.length() && (formula.charAt(end) == '!' || formula.charAt(end) == '?')) {
					end++;
				}
				
				tokens.add(new FormulaToken(formula.substring(start, end), FormulaTokenType.OPERAND, FormulaTokenSubtype.ERROR));
			} else if(c == '\'' || isWordCharacter(c)) {
				if(c == '\'') {
					end = skipQuoted(formula, start);
				}
				
				// A sign after the "E" of a number such as 1E+3 belongs to the number.
				while (end < formula.length() && (isWordCharacter(formula.charAt(end)) || ((formula.charAt(end) == '+' || formula.charAt(end) == '-') && formula.substring(start, end).matches(MANTISSA + "[Ee]")))) {
					end++;
				}
				
				String value = formula.substring(start, end);
				
				if(end < formula.length() && formula.charAt(end) == '(') {
					tokens.add(new FormulaToken(value, FormulaTokenType.FUNCTION, null));
				} else if(value.matches(MANTISSA + "([Ee][+-]?\\d+)?")) {
					tokens.add(new FormulaToken(value, FormulaTokenType.OPERAND, FormulaTokenSubtype.NUMBER));
				} else if(value.equalsIgnoreCase("TRUE") || value.equalsIgnoreCase("FALSE")) {
					tokens.add(new FormulaToken(value, FormulaTokenType.OPERAND, FormulaTokenSubtype.LOGICAL));
				} else {
					tokens.add(new FormulaToken(value, FormulaTokenType.OPERAND, FormulaTokenSubtype.RANGE));
				}
			} else {
				tokens.add(new FormulaToken(formula.substring(start, end), FormulaTokenType.OPERATOR, null));
			}
			
			start = end;
		}
	}
	
	private static boolean isWordCharacter(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '$' || c == '!' || c == ':' || c == '\\';
	}
	
	/**
	 * Returns the index after the closing quote of the literal or sheet name at start. A doubled
	 * quote inside stands for one quote.
	 */
	private static int skipQuoted(String formula, int start) {
		char quote = formula.charAt(start);
		int end = start + 1;
		
		while (end < formula.length()) {
			if(formula.charAt(end) != quote) {
				end++;
			} else if(end + 1 < formula.length() && formula.charAt(end + 1) == quote) {
				end += 2;
			} else {
				return end + 1;
			}
		}
		
		return end;
	}
	
	/**
	 * The tokens in the order they stand in the formula.
	 */
	public List<FormulaToken> getTokens() {
		return tokens;
	}
}
