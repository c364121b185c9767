/*
 * Enumerates four status levels. Unlike the three groups in SemanticColors, it includes an Error
 * level.
 */
package app.theme2;

public enum StatusLevel {
    Success,
    Warning,
    Info,
    Error
}
